package de.taldavo.esopledges.core.main;

import android.app.Application;

import app.di.DatabaseModule;
import app.di.GsonModule;
import app.di.NetworkModule;
import app.di.PrimaryModule;
import app.di.SecondaryModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

/**
 * Application extended base class, which bootstraps Koin dependency management.
 *
 * @see PrimaryModule
 * @see SecondaryModule
 * @see NetworkModule
 * @see GsonModule
 * @see DatabaseModule
 */
public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Setup block run against the new KoinApplication: logger, Android context, then modules.
        Function1<KoinApplication, Unit> declaration = new App.KoinSetup();
        GlobalContext gc = GlobalContext.INSTANCE;
        Intrinsics.checkNotNullParameter(gc, "koinContext");
        Intrinsics.checkNotNullParameter(declaration, "appDeclaration");
        Intrinsics.checkNotNullParameter(gc, "koinContext");
        Intrinsics.checkNotNullParameter(declaration, "appDeclaration");
        // Locking the global context keeps two starts from registering and configuring at the same
        // time. The app is registered before the setup block runs; a Koin already started (the
        // Application is created anew, as under tests) is stopped first, or register would refuse.
        synchronized (gc) {
            KoinApplication app = KoinApplication.init();
            gc.stop();
            gc.register(app);
            declaration.invoke(app);
            app.createEagerInstances();
        }
    }

    private final class KoinSetup extends Lambda<Unit> implements Function1<KoinApplication, Unit> {

        KoinSetup() {
            super(1);
        }

        @Override
        public Unit invoke(KoinApplication koinApp) {
          Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
          // At ERROR level the INFO checks below are false, so the untimed branch runs.
          Level level = Level.ERROR;
          Intrinsics.checkNotNullParameter(koinApp, "$this$androidLogger");
          Intrinsics.checkNotNullParameter(level, "level");
          Koin koin = koinApp.getKoin();
          AndroidLogger androidLogger = new AndroidLogger(level);
          Objects.requireNonNull(koin);
          Intrinsics.checkNotNullParameter(androidLogger, "logger");
          // The logger is set before the context declaration below, which reads it to decide
          // whether to log.
          koin.setupLogger(androidLogger);
          App application = App.this;
          Intrinsics.checkNotNullParameter(koinApp, "$this$androidContext");
          Intrinsics.checkNotNullParameter(application, "androidContext");
          Level info = Level.INFO;
          // The application instance is declared here, ahead of the five app modules; at INFO
          // level androidContext logs "[init] declare Android Context" first.
          KoinExtKt.androidContext(koinApp, application);
          Module[] moduleArray = {
              SecondaryModule.module,
              GsonModule.module,
              NetworkModule.module,
              DatabaseModule.module,
              PrimaryModule.module
          };
          Intrinsics.checkNotNullParameter(moduleArray, "modules");
          List modules = ArraysKt.toList(moduleArray);
          Intrinsics.checkNotNullParameter(modules, "modules");
          // With INFO logging, module loading is timed and the definitions are counted. Otherwise
          // the list goes straight to Koin.loadModules with no timing or count.
          if (koinApp.getKoin().getLogger().isAt(info)) {
              double duration = MeasureKt.measureDuration(() -> {
                  koinApp.getKoin().loadModules(modules, false);
                  return Unit.INSTANCE;
              });
              Iterable scopeDefinitions = koinApp.getKoin().getScopeRegistry().getScopeDefinitions().values();
              Intrinsics.checkNotNullExpressionValue(scopeDefinitions, "_scopeDefinitions.values");
              // Capacity is the collection size, or 10 when the size is not known.
              ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
              for (ScopeDefinition definition : (Iterable<ScopeDefinition>) scopeDefinitions)
              {
                sizes.add(Integer.valueOf(definition.getDefinitions().size()));
              }
              Intrinsics.checkNotNullParameter(sizes, "$this$sum");
              int count = 0;
              for (Number element : (ArrayList<Number>) sizes) {
                count += element.intValue();
              }
              Logger current = koinApp.getKoin().getLogger();
              // If two scope definitions hold 5 and 7 entries, this logs "loaded 12 definitions -
              // " followed by the duration in ms.
              String message = "loaded " + count + " definitions - " + duration + " ms";
              Objects.requireNonNull(current);
              Intrinsics.checkNotNullParameter(message, "msg");
              current.log(info, message);
          } else {
              koinApp.getKoin().loadModules(modules, false);
          }
          return Unit.INSTANCE;
        }
    }
}

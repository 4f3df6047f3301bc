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

import lib.shared.common.ext.Extensions;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;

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
        Function1<KoinApplication, Unit> declaration = new App. KoinSetup();
        GlobalContext gc = GlobalContext.INSTANCE;
        Intrinsics.checkNotNullParameter(gc, "koinContext");
        Intrinsics.checkNotNullParameter(declaration, "appDeclaration");
        Intrinsics.checkNotNullParameter(gc, "koinContext");
        Intrinsics.checkNotNullParameter(declaration, "appDeclaration");
        // Locking the global context keeps two starts from registering and configuring at the same
        // time. The app is registered before the setup block runs.
        synchronized (gc) {
            KoinApplication app = KoinApplication.b();
            gc.register(app);
            declaration.invoke(app);
            app.a();
        }
    }

    private final class KoinSetup extends Lambda implements Function1<KoinApplication, Unit> {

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
          Koin koin = koinApp.a_4;
          AndroidLogger androidLogger = new AndroidLogger(level);
          Objects.requireNonNull(koin);
          Intrinsics.checkNotNullParameter(androidLogger, "logger");
          // The logger is set before the context declaration below, which reads it to decide
          // whether to log.
          koin.b_3 = androidLogger;
          App application = App.this;
          Intrinsics.checkNotNullParameter(koinApp, "$this$androidContext");
          Intrinsics.checkNotNullParameter(application, "androidContext");
          Logger logger = koinApp.a_4.b_3;
          Level info = Level.INFO;
          if (logger.isAt(info)) {
              Logger current = koinApp.a_4.b_3;
              Objects.requireNonNull(current);
              Intrinsics.checkNotNullParameter("[init] declare Android Context", "msg");
              current.log(info, "[init] declare Android Context");
          }
          // The application instance is declared here, ahead of the five app modules, as the log
          // line above announces.
          Koin.b(koinApp.a_4,
            Extensions.listOf(Extensions.module(false, false, new l.a.a.b.a.b(application), 3)), false, 2);
          Module[] moduleArray = {
              SecondaryModule.module,
              GsonModule.module,
              NetworkModule.module,
              DatabaseModule.module,
              PrimaryModule.module
          };
          Intrinsics.checkNotNullParameter(moduleArray, "modules");
          List modules = Extensions.toList(moduleArray);
          Intrinsics.checkNotNullParameter(modules, "modules");
          // With INFO logging, module loading is timed and the definitions are counted. Otherwise
          // the list goes straight to Koin.b with no timing or count.
          if (koinApp.a_4.b_3.isAt(info)) {
              double duration = Extensions.measureDuration(new l.a.c.c(koinApp, modules));
              Iterable scopeDefinitions = koinApp.a_4.a.a.values();
              Intrinsics.checkNotNullExpressionValue(scopeDefinitions, "_scopeDefinitions.values");
              // Capacity is the collection size, or 10 when the size is not known.
              ArrayList sizes = new ArrayList<>(Extensions.collectionSizeOrDefault(scopeDefinitions, 10));
              for (l.a.c.n.b definition : (Iterable<l.a.c.n.b>) scopeDefinitions)
              {
                sizes.add(Integer.valueOf(definition.a_4.size()));
              }
              Intrinsics.checkNotNullParameter(sizes, "$this$sum");
              int count = 0;
              for (Number element : (ArrayList<Number>) sizes) {
                count += element.intValue();
              }
              Logger current = koinApp.a_4.b_3;
              // If two scope definitions hold 5 and 7 entries, this logs "loaded 12 definitions -
              // " followed by the duration in ms.
              String message = "loaded " + count + " definitions - " + duration + " ms";
              Objects.requireNonNull(current);
              Intrinsics.checkNotNullParameter(message, "msg");
              current.log(info, message);
          } else {
              Koin.b(koinApp.a_4, modules, false, 2);
          }
          return Unit.INSTANCE;
        }
    }
}

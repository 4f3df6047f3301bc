/*
 * Registers two root-scope singletons on the Koin module it receives: PledgeRepository, built by
 * RepositoryDefinition, and AppDatabase, built by DatabaseDefinition. Registration only stores the
 * lambdas, and Koin runs each one on its first lookup. So the repository's dependencies from other
 * modules only need to be loaded by that time, not declared before it.
 */
package app.di;

import app.main.core.repository.PledgeRepository;

import de.taldavo.esopledges.database.AppDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DatabaseModuleDefinition extends Lambda implements Function1 {
    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    public DatabaseModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        // With both flags false, this definition neither overrides an existing one nor is created
        // when Koin starts.
        Options repositoryOptions = module.makeOptions(false, false);
        Qualifier repositoryScope = module.getRootScope();
        // No extra bound types, so the bean is found only under its own class.
        List secondaryTypes = CollectionsKt.emptyList();
        KClass repositoryClass = Reflection.getOrCreateKotlinClass(PledgeRepository.class);
        Kind single = Kind.Single;
        BeanDefinition repositoryBean = new BeanDefinition<>(repositoryScope, repositoryClass, null, repositoryDefinition, single, secondaryTypes, repositoryOptions, new Properties(new ConcurrentHashMap<>()));
        // With override off, Koin rejects a second definition that has the same type, qualifier
        // and scope, so adding either bean twice fails.
        ModuleKt.addDefinition(module.getDefinitions(), repositoryBean);
        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
        Options databaseOptions = module.makeOptions(false, false);
        Qualifier databaseScope = module.getRootScope();
        KClass databaseClass = Reflection.getOrCreateKotlinClass(AppDatabase.class);
        // Reuses the empty secondary-type list and the Single kind from the repository bean.
        BeanDefinition databaseBean = new BeanDefinition<>(databaseScope, databaseClass, null, databaseDefinition, single, secondaryTypes, databaseOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), databaseBean);
        return Unit.INSTANCE;
    }
}

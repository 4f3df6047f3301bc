/*
 * Resolves objects from the Koin root scope of the already started GlobalContext and exercises
 * PledgeRepository against a BackendServer. Each test starts a server and sets "backend.url" to
 * its address; the server is stopped afterwards. observeUntil attaches an observer and idles the
 * main looper until the latest Resource carries the wanted status. offMain runs DAO reads on a
 * separate thread.
 */
package app.main.core.repository;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LiveData;

import app.resource.Resource;
import app.resource.Status;

import backend.BackendServer;

import com.google.gson.Gson;

import de.taldavo.esopledges.api.models.ApiPledges;
import de.taldavo.esopledges.api.models.GApiResponse;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import org.robolectric.RobolectricTestRunner;

/** Runs on the graph that App's own Koin start builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PledgeRepositoryTest {
    private BackendServer backend;
    private Scope root;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        // The root scope of the graph that is already running; the tests resolve everything
        // through it.
        root = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void everyDefinitionResolvesAndTheGsonKeepTheirDateFormats() {
        // Each definition in the root scope is resolved by its primary type and qualifier, and the
        // result must be an instance of that type.
        for (BeanDefinition<?> definition : root.get_scopeDefinition().getDefinitions()) {
            assertTrue(definition.getPrimaryType().isInstance(root.get(definition.getPrimaryType(), definition.getQualifier(), null)));
        }
        Gson zoned = root.get(Gson.class);
        // The "placeholder" Gson parses and writes the date string without a zone. The default
        // Gson writes the same Date with a four-digit offset such as "+0100" appended.
        Gson placeholder = root.get(Gson.class, QualifierKt.named("placeholder"));
        Date date = placeholder.fromJson("\"2020-01-02T03:04:05\"", Date.class);
        assertEquals("\"2020-01-02T03:04:05\"", placeholder.toJson(date));
        assertTrue(zoned.toJson(date).matches("\"2020-01-02T03:04:05[+-]\\d{4}\""));
    }

    @Test
    public void pledgesComeFromTheBackendIntoTheDatabaseAndFromTheDatabaseWhenItIsDown() throws Exception {
        PledgeRepository repository = root.get(PledgeRepository.class);
        // The file the server serves, parsed with a plain Gson, is the expected result.
        ApiPledges served = new Gson().fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("pledges.json")), ApiPledges.class);
        List<Resource<ApiPledges>> seen = observeUntil(repository.getPledges(), Status.SUCCESS);
        // The first emission is LOADING, before any data has arrived.
        assertEquals(Status.LOADING, seen.get(0).status);
        assertEquals(served, seen.get(seen.size() - 1).data);
        // DAO reads go through offMain, off the main thread; the stored record must equal what was
        // served.
        assertEquals(served, offMain(() -> repository.database.pledgeDao().getPledges()));

        // With the server gone, the request ends in ERROR but still carries the record stored by
        // the first request.
        backend.stop();
        seen = observeUntil(repository.getPledges(), Status.ERROR);
        assertEquals(served, seen.get(seen.size() - 1).data);
    }

    @Test
    public void purchaseTokensAreRefusedUnlessRegisteredAndAServerErrorIsAnError() throws Exception {
        PledgeRepository repository = root.get(PledgeRepository.class);
        // An unregistered token comes back as SUCCESS with purchaseState 404. A registered one
        // gives 0, and a failing server gives ERROR.
        assertEquals(404, last(observeUntil(repository.verifyToken("unknown"), Status.SUCCESS)).getPurchaseState());
        backend.registerPurchase("bought");
        assertEquals(0, last(observeUntil(repository.verifyToken("bought"), Status.SUCCESS)).getPurchaseState());
        backend.setFailing(true);
        observeUntil(repository.verifyToken("bought"), Status.ERROR);
    }

    private static GApiResponse last(List<Resource<GApiResponse>> seen) {
        return seen.get(seen.size() - 1).data;
    }

    private static <T> List<Resource<T>> observeUntil(LiveData<Resource<T>> live, Status status) throws InterruptedException {
        List<Resource<T>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        // Up to 1000 rounds of 10 ms, about 10 s, checking only the latest emission.
        for (int i = 0; i < 1000 && seen.get(seen.size() - 1).status != status; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(status, seen.get(seen.size() - 1).status);
        return seen;
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}

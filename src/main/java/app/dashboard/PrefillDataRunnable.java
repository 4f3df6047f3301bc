/*
 * Seeds the pledge database from a bundled raw JSON resource when the pledge table is empty. It
 * reads the resource as UTF-8 text, parses it with Gson into ApiPledges and saves it through the
 * repository's pledge DAO. The text and the parsed object are both written into the shared Ref
 * holders, so the code that created them can read them once run has finished.
 */
package app.dashboard;

import com.google.gson.Gson;

import app.main.core.repository.PledgeRepository;
import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.api.models.ApiPledges;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import kotlin.jvm.internal.Ref;

public final class PrefillDataRunnable implements Runnable {
    public final DashboardFragment fragment;
    public final Ref.ObjectRef jsonString;
    public final Ref.ObjectRef pledgesItem;

    public PrefillDataRunnable(DashboardFragment dashboardFragment, Ref.ObjectRef jsonString, Ref.ObjectRef pledgesItem) {
        this.fragment = dashboardFragment;
        this.jsonString = jsonString;
        this.pledgesItem = pledgesItem;
    }

    @Override
    public final void run() {
        try {
            DashboardFragment fragment = this.fragment;
            Ref.ObjectRef jsonString = this.jsonString;
            Ref.ObjectRef pledgesItem = this.pledgesItem;
            // A count below 1 triggers the seed, and any existing row skips it entirely. The
            // bundle is therefore loaded only while the table is empty.
            int count = fragment.getViewModel().repository.database.pledgeDao().getCount();
            // Seed the database from the bundled JSON when it is empty.
            if (count < 1) {
                InputStream stream = fragment.getResources().openRawResource(R.raw.prefilldata);
                Writer writer = new StringWriter();
                // The stream is copied in chunks of up to 1024 chars until read returns -1 at the
                // end of the stream.
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    while (true) {
                        int read = reader.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        writer.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    stream.close();
                } finally {
                    stream.close();
                }
                String json = writer.toString();
                jsonString.element = json;
                // An empty text is never parsed, and the insert below runs only when the holder
                // ends up with a non-null parsed object.
                if (json.length() > 0) {
                    pledgesItem.element = new Gson().fromJson((String) jsonString.element, ApiPledges.class);
                }
                if (pledgesItem.element != null) {
                    AppUtils.log("___INITIAL INSERT___");
                    DashboardViewModel viewModel = fragment.getViewModel();
                    ApiPledges pledges = (ApiPledges) pledgesItem.element;
                    PledgeRepository repository = viewModel.repository;
                    repository.database.pledgeDao().savePledges(pledges);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, checked or unchecked, leaves run as the original throwable and is not
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Covers three small pieces: BlobMetadataReader turning a JSON object into a BinaryImage,
 * TaskRunnable creating and persisting an installation id, and DialogRunnable switching a
 * StateController.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import app.report.BinaryImage;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import controls.StateController;

import installations.FirebaseApp;
import installations.InstallationEntryValue;
import installations.Installations;
import installations.PersistedInstallation;
import installations.RegistrationTask;

@RunWith(RobolectricTestRunner.class)
public class LibraryListenersTest {
    @Test
    public void binaryImageIsReadFromItsJsonObject() throws Exception {
        // uuid is Base64 of "uuid-1"; unknown keys are skipped whole.
        String json = "{\"baseAddress\":4096,\"extra\":{\"list\":[1,{\"a\":2}]},\"name\":\"libapp.so\",\"size\":512,\"uuid\":\"dXVpZC0x\"}";
        JsonReader reader = new JsonReader(new StringReader(json));

        // The nested "extra" object and its array are skipped in one go, so parsing ends with the
        // reader at END_DOCUMENT.
        BinaryImage image = (BinaryImage) BlobMetadataReader.INSTANCE.parse(reader);

        assertEquals(4096L, image.baseAddress);
        assertEquals(512L, image.size);
        assertEquals("libapp.so", image.name);
        assertEquals("uuid-1", image.uuid);
        assertEquals(JsonToken.END_DOCUMENT, reader.peek());
        // onFailure accepts an exception without throwing.
        BlobMetadataReader.INSTANCE.onFailure(new Exception("ignored"));
    }

    @Test
    public void installationRunMakesAnIdOnceAndHandsItOn() {
        Context context = RuntimeEnvironment.getApplication();
        PersistedInstallation store = new PersistedInstallation(context);
        List<Runnable> queued = new ArrayList<>();
        // The executor only collects submitted runnables, so follow-up work is inspected instead
        // of run.
        Installations installations = new Installations(new FirebaseApp(context), store, queued::add);

        // The first run with kind 1 stores a new id with status 3, hands the entry to
        // installations.reached and queues a RegistrationTask.
        new TaskRunnable(installations, 1).run();

        InstallationEntryValue entry = (InstallationEntryValue) store.read();
        assertNotNull(entry.fid);
        assertEquals(3, entry.status);
        assertEquals(entry.fid, ((InstallationEntryValue) installations.reached).fid);
        assertTrue(queued.get(0) instanceof RegistrationTask);
        // A second run reuses the persisted id rather than making another, and again queues a task
        // bound to the same Installations.
        new TaskRunnable(installations, 1).run();
        assertEquals(entry.fid, ((InstallationEntryValue) store.read()).fid);
        assertSame(installations, ((RegistrationTask) queued.get(1)).installations);
    }

    @Test
    public void dialogRunnableOfAnotherKindSwitchesItsControllerOn() {
        List<Boolean> states = new ArrayList<>();
        StateController controller = states::add;

        // Kind 2 makes the runnable call the controller once, with true.
        new DialogRunnable(controller, 2).run();

        assertEquals(List.of(true), states);
    }
}

// Stands in for ML Kit's RemoteModelManager (com.google.mlkit:common): downloaded translate models are marker files under the app's files dir.
package com.google.mlkit.common.model;

import android.app.ActivityThread;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * English is always on the device, as with the real library. The files dir is the running
 * application's (the real library takes its context from its own start-up provider).
 */
public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
        return inBackground(() -> {
            modelDir().mkdirs();
            new File(modelDir(), model.getLanguage()).createNewFile();
            return null;
        });
    }

    public Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
        return inBackground(() -> {
            new File(modelDir(), model.getLanguage()).delete();
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends TranslateRemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        return inBackground(() -> {
            Set<T> models = new HashSet<>();
            models.add((T) new TranslateRemoteModel.Builder("en").build());
            String[] names = modelDir().list();
            for (String name : names == null ? new String[0] : names) {
                models.add((T) new TranslateRemoteModel.Builder(name).build());
            }
            return models;
        });
    }

    public static boolean isDownloaded(String language) {
        return "en".equals(language) || new File(modelDir(), language).exists();
    }

    static File modelDir() {
        return new File(ActivityThread.currentApplication().getFilesDir(), "mlkit_translate_models");
    }

    /** A model class paired with the manager of its models. */
    public static class RemoteModelManagerRegistration {
        public final Class modelClass;
        public final Object manager;

        public RemoteModelManagerRegistration(Class modelClass, Object manager) {
            this.modelClass = modelClass;
            this.manager = manager;
        }
    }

    /** Runs the work on its own thread; listeners without an executor run on the main thread. */
    public static <R> Task<R> inBackground(Callable<R> work) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}

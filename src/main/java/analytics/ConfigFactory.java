package analytics;

import analytics.v1_2;
import analytics.w1_2;
import analytics.x1_2;

import app.audio.ObjectConsumer;
import app.audio.AdComponent;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRuntime;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

/**
 * The three instances are separate objects of the same class.
 */
public final class ConfigFactory implements v1_2, ObjectConsumer, ComponentFactory {

    public static final ConfigFactory FIRST = new ConfigFactory();
    public static final ConfigFactory SECOND = new ConfigFactory();
    public static final ConfigFactory THIRD = new ConfigFactory();

    @Override
    public Object a_6() {
        w1_2 flagSource = x1_2.b;
        return BooleanFlag.INSTANCE.get().value();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Fetches the model manager from the container and pairs it with the translate model class.
        return new RemoteModelManager.RemoteModelManagerRegistration(TranslateRemoteModel.class, ((ComponentRuntime) container).get(RemoteModelManager.class));
    }

    @Override
    public void accept(Object target) {
        ((AdComponent) target).run();
    }
}

/*
 * Provides three shared instances of one stateless helper. It supplies a boolean flag value,
 * builds the component that registers the translate remote model with its RemoteModelManager, and
 * runs an AdComponent it is handed.
 */
package analytics;

import app.audio.ObjectConsumer;
import app.audio.AdComponent;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRuntime;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

public final class ConfigFactory implements ValueSupplier, ObjectConsumer, ComponentFactory {

    public static final ConfigFactory FIRST = new ConfigFactory();
    public static final ConfigFactory SECOND = new ConfigFactory();
    public static final ConfigFactory THIRD = new ConfigFactory();

    @Override
    public Object get() {
        FlagGroup group = FlagGroups.DEFAULT;
        return BooleanFlag.INSTANCE.get().value();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Fetches the model manager from the container and pairs it with the translate model class.
        return new RemoteModelManager.RemoteModelManagerRegistration(TranslateRemoteModel.class, ((ComponentRuntime) container).get(RemoteModelManager.class));
    }

    /**
     * The argument must be an AdComponent; anything else throws ClassCastException before run is
     * called.
     */
    @Override
    public void accept(Object target) {
        ((AdComponent) target).run();
    }
}

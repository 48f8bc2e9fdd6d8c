package app.listeners;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import controls.StateController;

public class RunnablesTest {
    @Test
    public void dialogRunnableOfAnotherKindSwitchesItsControllerOn() {
        List<Boolean> states = new ArrayList<>();
        StateController controller = states::add;

        new DialogRunnable(controller, 2).run();

        assertEquals(List.of(true), states);
    }
}

/* Stand-in for an outside library's state controller (controls.StateController): takes the state it is set to. */
package controls;

public interface StateController {
    void update(boolean state);
}

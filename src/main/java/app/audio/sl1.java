package app.audio;

// Stands in for the Play services ads collector that collects nothing.
public final class sl1 implements fl1 {

    @Override
    public void f() {
    }

    @Override
    public void a(int status) {
    }

    @Override
    public void I(String requestId) {
    }
}

package app.audio;

// Stands in for the Play services ads web view that runs scripts.
public interface AdWebView {
    void runScript(String script);
}

package models;

/** A document found by the scan: its file path. */
public class DocumentItem {
    public String path;

    public DocumentItem(String path) {
        this.path = path;
    }
}

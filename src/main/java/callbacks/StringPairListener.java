/*
 * Callback that receives one pair of strings: a key and a value.
 */
package callbacks;

public interface StringPairListener {
    void onPair(String key, String value);
}

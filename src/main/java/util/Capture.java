/*
 * Holds one value in a public field that can be changed. `of` sets it through an anonymous
 * subclass, since the constructor is private. `empty` leaves it null.
 */
package util;

public class Capture<TValue> {

    public TValue value;

    private Capture(){}

    public static <TValue> Capture<TValue> of(TValue source) {
        return new Capture<TValue>() {
            {
                value = source;
            }
        };
    }

    public static <TValue> Capture<TValue> empty() {
        return new Capture<>();
    }

    @Override
    public String toString() {
        return new StringBuilder("Capture [").append(value).append("]").toString();
    }
}

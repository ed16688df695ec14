/*
 * Formats a long as sixteen lowercase, zero-padded hex digits, with a negative value shown in
 * two's complement.
 */
package app.data;

public class HexUtil {
    public static String toHex(long value) {
        return String.format("%016x", value);
    }
}

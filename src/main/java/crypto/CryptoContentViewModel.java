/*
 * Builds one shared pair of Morse lookup maps when MorseTables is first loaded and exposes them
 * read-only through the static instance, so every caller sees the same tables. The constructor
 * fills both maps from two parallel constants, then adds the word separator.
 */
package crypto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holder of the Morse code tables (International Morse code) read by the Morse screen.
 */
public final class CryptoContentViewModel {

    private CryptoContentViewModel() {
    }

    public static final class MorseTables {

        public static final MorseTableLoader instance = new MorseTableLoader();

        private MorseTables() {
        }

        /**
         * The encode map takes upper-case letters, digits, . , ? ! and space/newline (as "/") to
         * Morse code; the decode map takes each code back to its character ("/" to a space).
         */
        public static final class MorseTableLoader {

            private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?!";
            /**
             * CODES[i] is the code for CHARACTERS.charAt(i), so both must keep the same order.
             * Extra codes at the end are ignored, and too few makes creating the instance fail.
             */
            private static final String[] CODES = {
                    ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---",
                    "-.-", ".-..", "--", "-.", "---", ".--.", "--.-", ".-.", "...", "-",
                    "..-", "...-", ".--", "-..-", "-.--", "--..",
                    "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
                    ".-.-.-", "--..--", "..--..", "-.-.--",
            };

            private final Map<Character, String> encodeMap;
            private final Map<String, Character> decodeMap;

            private MorseTableLoader() {
                Map<Character, String> encode = new HashMap<>();
                Map<String, Character> decode = new HashMap<>();
                for (int i = 0; i < CHARACTERS.length(); i++) {
                    encode.put(CHARACTERS.charAt(i), CODES[i]);
                    decode.put(CODES[i], CHARACTERS.charAt(i));
                }
                encode.put(' ', "/");
                // Space and newline both encode to "/", but "/" decodes only to a space, so a
                // newline comes back as a space.
                encode.put('\n', "/");
                decode.put("/", ' ');
                // The wrappers make any put on either map throw UnsupportedOperationException.
                encodeMap = Collections.unmodifiableMap(encode);
                decodeMap = Collections.unmodifiableMap(decode);
            }

            public Map<Character, String> getEncodeMap() {
                return encodeMap;
            }

            public Map<String, Character> getDecodeMap() {
                return decodeMap;
            }
        }
    }
}

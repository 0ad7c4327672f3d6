package crypto;

import java.util.Locale;

/**
 * Enigma I / M3 with rotors I to VIII (ids "1" to "8"), reflector B, C or none, ring settings A
 * and a plugboard. Rotors and start positions are given right to left. Each letter steps the
 * rotors first (with the double step of the middle rotor), then passes plugboard, rotors,
 * reflector, rotors back and plugboard. With a reflector the machine is its own inverse, so
 * process both encrypts and decrypts; without one the letter only passes the rotors from right
 * to left, and that is not self-inverse.
 */
public class EnigmaMachine {

    public static final String REFLECTOR_B = "ReflectorB";
    public static final String REFLECTOR_C = "ReflectorC";
    public static final String REFLECTOR_NONE = "No Reflector";

    private static final String[] WIRINGS = {
            "EKMFLGDQVZNTOWYHXUSPAIBRCJ", // I
            "AJDKSIRUXBLHWTMCQGZNPYFVOE", // II
            "BDFHJLCPRTXVZNYEIWGAKMUSQO", // III
            "ESOVPZJAYQUIRHXLNFTGKDCMWB", // IV
            "VZBRGITYUPSDNHLXAWMJQOFECK", // V
            "JPGVOUMFYQBENHZRDKASXLICTW", // VI
            "NZJHGRCXMYSWBOUFAIVLPEKQDT", // VII
            "FKQHTLXOCBJSPDZRAMEWNIUYGV", // VIII
    };
    private static final String[] NOTCHES = {"Q", "E", "V", "J", "Z", "ZM", "ZM", "ZM"};
    private static final String UKW_B = "YRUHQSLDPXNGOKMIEBFZCWVJAT";
    private static final String UKW_C = "FVPJIAOYEDRZXWGCTKUQSBNMHL";

    /** Index 0 is the right rotor, 2 the left one; -1 marks an unknown rotor id. */
    private final int[] rotors = new int[3];
    private final int[] positions = new int[3];
    private final String reflector;
    private final int[] plugboard = new int[26];

    /** Rotors III, II, I (right to left) with reflector B. */
    public EnigmaMachine() {
        this("3", "2", "1", REFLECTOR_B);
    }

    public EnigmaMachine(String rightRotor, String middleRotor, String leftRotor, String reflector) {
        rotors[0] = rotorIndex(rightRotor);
        rotors[1] = rotorIndex(middleRotor);
        rotors[2] = rotorIndex(leftRotor);
        this.reflector = reflector;
        for (int i = 0; i < 26; i++) {
            plugboard[i] = i;
        }
    }

    private static int rotorIndex(String id) {
        try {
            int index = Integer.parseInt(id.trim()) - 1;
            return index >= 0 && index < WIRINGS.length ? index : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Start positions as letters A to Z, right to left; anything else counts as A. */
    public void setInitialPositions(String right, String middle, String left) {
        positions[0] = letterIndex(right);
        positions[1] = letterIndex(middle);
        positions[2] = letterIndex(left);
    }

    private static int letterIndex(String letter) {
        if (letter == null || letter.isEmpty()) {
            return 0;
        }
        int index = Character.toUpperCase(letter.charAt(0)) - 'A';
        return index >= 0 && index < 26 ? index : 0;
    }

    /** Whether the text is empty or letter pairs separated by whitespace, e.g. "AB CD". */
    public boolean isValidPlugboard(String plugboard) {
        return plugboard != null && plugboard.matches("^\\s*([A-Za-z]{2}(\\s+|$))*$");
    }

    /**
     * Connects the letter pairs of the text ("AB CD" swaps A with B and C with D). Returns false,
     * leaving the plugboard open, when the text is not valid or a letter is used twice.
     */
    public boolean setPlugboard(String plugboard) {
        for (int i = 0; i < 26; i++) {
            this.plugboard[i] = i;
        }
        if (!isValidPlugboard(plugboard)) {
            return false;
        }
        String trimmed = plugboard.trim().toUpperCase(Locale.ROOT);
        if (trimmed.isEmpty()) {
            return true;
        }
        boolean[] used = new boolean[26];
        for (String pair : trimmed.split("\\s+")) {
            int a = pair.charAt(0) - 'A';
            int b = pair.charAt(1) - 'A';
            if (a == b || used[a] || used[b]) {
                for (int i = 0; i < 26; i++) {
                    this.plugboard[i] = i;
                }
                return false;
            }
            used[a] = true;
            used[b] = true;
            this.plugboard[a] = b;
            this.plugboard[b] = a;
        }
        return true;
    }

    /**
     * Enciphers the letters of the text in upper case; whitespace and other characters are kept
     * and do not step the rotors. Returns null when a rotor id or the reflector is unknown.
     */
    public String process(String text) {
        String reflectorWiring;
        if (REFLECTOR_B.equals(reflector)) {
            reflectorWiring = UKW_B;
        } else if (REFLECTOR_C.equals(reflector)) {
            reflectorWiring = UKW_C;
        } else if (REFLECTOR_NONE.equals(reflector)) {
            reflectorWiring = null;
        } else {
            return null;
        }
        for (int rotor : rotors) {
            if (rotor < 0) {
                return null;
            }
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char ch : text.toUpperCase(Locale.ROOT).toCharArray()) {
            if (ch < 'A' || ch > 'Z') {
                sb.append(ch);
                continue;
            }
            step();
            int c = plugboard[ch - 'A'];
            for (int i = 0; i < 3; i++) {
                c = forward(i, c);
            }
            if (reflectorWiring != null) {
                c = reflectorWiring.charAt(c) - 'A';
                for (int i = 2; i >= 0; i--) {
                    c = backward(i, c);
                }
            }
            sb.append((char) ('A' + plugboard[c]));
        }
        return sb.toString();
    }

    private boolean atNotch(int slot) {
        return NOTCHES[rotors[slot]].indexOf('A' + positions[slot]) >= 0;
    }

    private void step() {
        if (atNotch(1)) {
            // double step: the middle rotor moves again and takes the left one with it
            positions[1] = (positions[1] + 1) % 26;
            positions[2] = (positions[2] + 1) % 26;
        } else if (atNotch(0)) {
            positions[1] = (positions[1] + 1) % 26;
        }
        positions[0] = (positions[0] + 1) % 26;
    }

    private int forward(int slot, int c) {
        int shift = positions[slot];
        int out = WIRINGS[rotors[slot]].charAt((c + shift) % 26) - 'A';
        return (out - shift + 26) % 26;
    }

    private int backward(int slot, int c) {
        int shift = positions[slot];
        int out = WIRINGS[rotors[slot]].indexOf('A' + (c + shift) % 26);
        return (out - shift + 26) % 26;
    }
}

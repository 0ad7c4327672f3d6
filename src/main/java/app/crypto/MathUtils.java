package app.crypto;

import java.math.BigInteger;

/**
 * Number theory for the asymmetric and mathematics tools. The long versions compute with
 * BigInteger, so intermediate products do not overflow.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** base^exponent mod modulus (modulus must be positive). */
    public static long modPow(long base, long exponent, long modulus) {
        return BigInteger.valueOf(base)
                .modPow(BigInteger.valueOf(exponent), BigInteger.valueOf(modulus))
                .longValue();
    }

    /** The inverse of a modulo m, or 0 when gcd(a, m) != 1 or m < 2 (no inverse exists). */
    public static long modInverse(long a, long m) {
        BigInteger mod = BigInteger.valueOf(m);
        BigInteger value = BigInteger.valueOf(a);
        if (m < 2 || !value.gcd(mod).equals(BigInteger.ONE)) {
            return 0;
        }
        return value.modInverse(mod).longValue();
    }

    /** Primality of a non-negative number (probabilistic, error below 2^-100). */
    public static boolean isPrime(BigInteger n) {
        return n.signum() > 0 && n.isProbablePrime(100);
    }

    /**
     * Primality of a decimal number, for the prime fields of the parameter tools. These compute in
     * long afterwards, so a prime beyond the long range counts as unusable here.
     */
    public static boolean isPrime(String n) {
        BigInteger value = new BigInteger(n.trim());
        return value.bitLength() < 64 && isPrime(value);
    }

    /**
     * A decimal number as a long, or Long.MAX_VALUE when its digits do not fit; the upper bound
     * checks of the parameter tools refuse that value.
     */
    public static long parseOrMax(String n) {
        try {
            return Long.parseLong(n);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    public static boolean isPrime(long n) {
        return isPrime(BigInteger.valueOf(n));
    }

    /** Euler's totient of n, by trial division. */
    public static long eulerPhi(long n) {
        if (n < 1) {
            return 0;
        }
        long result = n;
        long rest = n;
        for (long p = 2; p <= rest / p; p++) {
            if (rest % p == 0) {
                while (rest % p == 0) {
                    rest /= p;
                }
                result -= result / p;
            }
        }
        if (rest > 1) {
            result -= result / rest;
        }
        return result;
    }

    /** phi(p * q) = (p - 1)(q - 1) for two primes p and q. */
    public static long totient(long p, long q) {
        return (p - 1) * (q - 1);
    }

    /** phi(p * q) = (p - 1)(q - 1) for two primes p and q. */
    public static long totientOfProduct(long p, long q) {
        return totient(p, q);
    }

    /** The RSA modulus n = p * q. */
    public static long modulus(long p, long q) {
        return p * q;
    }

    public static long multiply(long p, long q) {
        return p * q;
    }

    /** Whether divisor divides n without remainder (false for divisor 0). */
    public static boolean isDivisible(long n, long divisor) {
        return divisor != 0 && n % divisor == 0;
    }

    /** The integer square root: the largest r with r * r <= n (n must not be negative). */
    public static BigInteger sqrt(BigInteger n) {
        if (n.signum() == 0) {
            return n;
        }
        // Newton's method from a start value above the root; the sequence falls to floor(sqrt(n)).
        BigInteger x = BigInteger.ONE.shiftLeft(n.bitLength() / 2 + 1);
        while (true) {
            BigInteger next = x.add(n.divide(x)).shiftRight(1);
            if (next.compareTo(x) >= 0) {
                return x;
            }
            x = next;
        }
    }
}

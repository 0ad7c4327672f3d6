/*
 * Number theory helpers on long values: modular inverse, Euler's totient, modular exponentiation,
 * integer square root and a randomized primality test. All methods are static and keep no state of
 * their own; random and isPrime draw from ThreadLocalRandom. Products inside modpow and isPrime go
 * through BigInteger, so they cannot overflow before reduction.
 */
package com.beltalia.michael.cryptotools.support;

import java.math.BigInteger;
import java.util.concurrent.ThreadLocalRandom;

public class CryptoMath {

    /**
     * Returns 0 when value has no inverse modulo n or n is not positive, because modInverse throws
     * then; e.g. inverse(3, 11) = 4 since 3 * 4 = 12 ≡ 1.
     */
    static public long inverse(long value, long n) {
        BigInteger bi1 = new BigInteger(String.valueOf(value));
        BigInteger bi2 = new BigInteger(String.valueOf(n));
        BigInteger bi3;
        try {
            bi3 = bi1.modInverse(bi2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return bi3.longValue();
    }

    static public long productN(long p, long q) {
        return p * q;
    }

    /**
     * Trial division takes each prime factor p once, with t = t / p * (p - 1), dividing before
     * multiplying so t stays exact; e.g. n = 12: p = 2 gives t = 6 and n shrinks to 3, the loop
     * stops since 2 * 2 > 3, and the leftover 3 gives 6 / 3 * 2 = 4.
     */
    static public long phi(long n) {
        long t;
        t = n;
        for (long p = 2; p * p <= n; p++) {
            if (n % p == 0) {
                t = t / p;
                t = t * (p - 1);

                while (n % p == 0) { n = n / p; }
            }
        }
        // Whatever remains above 1 is a prime factor larger than the square root of the original
        // n.
        if (n > 1) {
            t = t / n;
            t = t * (n - 1);
        }
        return t;
    }

    static public long phiPrime(long p, long q) {
        // Equals phi(p * q) only when p and q are distinct primes.
        return ((p - 1) * (q - 1));
    }

    /**
     * The result is reduced after every multiplication; the loop runs once per bit of power.
     */
    static public long modpow(long value, long power, long mod) {
        long e = 1;
        long base = value;
        for (long p = power; p > 0; p >>= 1) {
            if ((p & 1) == 1) {
                e = mulMod(e, base, mod);
            }
            base = mulMod(base, base, mod);
        }
        return e;
    }

    /**
     * BigInteger keeps a * b exact; remainder takes the sign of the product.
     */
    private static long mulMod(long a, long b, long mod) {
        return BigInteger.valueOf(a).multiply(BigInteger.valueOf(b))
                .remainder(BigInteger.valueOf(mod)).longValue();
    }

    // Integer square root (floor) by binary search
    static public BigInteger sqrt(BigInteger x) {
        BigInteger low = BigInteger.ONE;
        // x / 2 + 2 is an upper bound on the root for every x ≥ 0, including 0 and 1.
        BigInteger high = x.shiftRight(1).add(new BigInteger("2"));
        while (high.compareTo(low) >= 0) {
            BigInteger mid = low.add(high).shiftRight(1);
            if (mid.multiply(mid).compareTo(x) > 0) {
                high = mid.subtract(BigInteger.ONE);
            } else {
                low = mid.add(BigInteger.ONE);
            }
        }
        // The loop ends with low one past the largest mid whose square is ≤ x.
        return low.subtract(BigInteger.ONE);
    }

    static public boolean isMultiple(long p, long q) {
        return p % q == 0;
    }

    static public boolean isPrime(long n) {
        // 2 and 3 are answered here because their base range [2, n - 2] would be empty and random
        // would throw.
        if (n == 1) return false;
        if ((n == 2) || (n == 3)) return true;
        long k = 0;
        long q = n - 1;

        // Writes n - 1 as 2^k * q with q odd.
        while ((q % 2) == 0) {
            q = q >> 1;
            k++;
        }

        long max;
        // One base a is drawn from [2, min(n - 2, 999)], so a true result means probable prime
        // only.
        if (n - 2 > 999) {
            max = 999;
        } else {
            max = n - 2;
        }
        long a = random(2, max);
        long x = modpow(a, q, n);
        if (x == 1) {
            return true;
        }
        for (int i = 0; i < k; i++) {
            // Reaching n - 1 at some squaring step means base a passes the Miller–Rabin test.
            if ((x % n) == (n - 1)) {
                return true;
            }

            x = mulMod(x, x, n);
        }
        return false;
    }

    static public boolean isPrime(BigInteger n) {
        // isProbablePrime(20) errs with probability at most 2^-20.
        return n.isProbablePrime(20);
    }

    static public long bitsOfLong(long number) {
        // Counts significant bits; 0 gives 1, and negative numbers give 64 because toBinaryString
        // uses two's complement.
        String binary = Long.toBinaryString(number);
        return binary.length();
    }

    static public long random(long min, long max) {
        // max + 1 makes the upper bound inclusive; min greater than max throws.
        return ThreadLocalRandom.current()
                .nextLong(min, max + 1);
    }
}

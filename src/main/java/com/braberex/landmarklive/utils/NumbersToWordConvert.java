/*
 * Converts a whole number to words by peeling off the crore, lakh, thousand and hundred groups in
 * turn, recursing on each part.
 */
package com.braberex.landmarklive.utils;

/**
 * Writes an amount in English words with the Indian grouping: 250000 gives
 * "Two Lakh Fifty Thousand".
 */
public class NumbersToWordConvert {

    /**
     * Index 0 is empty, so a zero digit or remainder adds no word. Values below 20 are looked up
     * directly.
     */
    private static final String[] units = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    /**
     * The first two entries are unused, because numbers below 20 are taken from units.
     */
    private static final String[] tens = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    public static String convert(long n) {
        // Needed because words(0) is the empty string.
        if (n == 0) {
            return "Zero";
        }
        // Trims the trailing space that an empty remainder leaves: 100 builds "One Hundred "
        // before the trim.
        return words(n).trim();
    }

    private static String words(long n) {
        if (n < 20) {
            return units[(int) n];
        }
        if (n < 100) {
            // For 30 this gives "Thirty " with a trailing space, since units[0] is empty.
            return tens[(int) (n / 10)] + " " + units[(int) (n % 10)];
        }
        if (n < 1000) {
            // Here n/100 is 1 to 9, so it is always a single units entry.
            return units[(int) (n / 100)] + " Hundred " + words(n % 100);
        }
        if (n < 100000) {
            // Trimming the group count removes its trailing space. For 1234567, the lakh step
            // gives "Twelve Lakh " plus words(34567), which becomes "Thirty Four Thousand Five
            // Hundred Sixty Seven".
            return words(n / 1000).trim() + " Thousand " + words(n % 1000);
        }
        if (n < 10000000) {
            return words(n / 100000).trim() + " Lakh " + words(n % 100000);
        }
        // Counts of crore recurse too, so 1000000000 gives "One Hundred Crore".
        return words(n / 10000000).trim() + " Crore " + words(n % 10000000);
    }
}

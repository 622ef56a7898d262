package de.elmevia.app

/**
 * Comparator that sorts pairs by their second value, descending.
 */
class DroneStatsComparator<T> : Comparator<Pair<T, Int>> {
    /**
     * Swapped arguments put larger counts first; equal counts return 0.
     */
    override fun compare(a: Pair<T, Int>, b: Pair<T, Int>): Int =
        b.second.compareTo(a.second)
}

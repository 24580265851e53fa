/*
 * Models a rating status as an interface with three singleton cases: not rated, rated and unknown.
 * Each case class is final with a private constructor, so its INSTANCE field is the only value
 * code outside the class can get. Its equals accepts any instance of the same class, and its
 * hashCode returns a fixed constant, so values that are equal always hash alike.
 */
package com.lanmevia.ralvelio.csat.ui;

public interface RatingState {

    final class NotRated implements RatingState {
        public static final NotRated INSTANCE = new NotRated();

        private NotRated() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // With a single instance this check only matters for copies made by means that skip
            // the constructor; it still treats them as equal.
            return o instanceof NotRated;
        }

        @Override
        public int hashCode() {
            // The value is arbitrary; it only has to stay the same for every NotRated so that
            // equal values hash alike.
            return -720452010;
        }

        @Override
        public String toString() {
            return "NotRated";
        }
    }

    final class Rated implements RatingState {
        public static final Rated INSTANCE = new Rated();

        private Rated() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Rated;
        }

        @Override
        public int hashCode() {
            return 294476735;
        }

        @Override
        public String toString() {
            return "Rated";
        }
    }

    final class Unknown implements RatingState {
        public static final Unknown INSTANCE = new Unknown();

        private Unknown() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Unknown;
        }

        @Override
        public int hashCode() {
            return -1744005691;
        }

        @Override
        public String toString() {
            return "Unknown";
        }
    }
}

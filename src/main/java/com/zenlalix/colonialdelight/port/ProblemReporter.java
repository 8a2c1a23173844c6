package com.zenlalix.colonialdelight.port;

import org.slf4j.Logger;

/** Stand-in problem reporter; holds nothing and does nothing. */
public class ProblemReporter {

    /** A scoped reporter whose close does nothing. */
    public static final class ScopedCollector extends ProblemReporter implements AutoCloseable {

        /**
         * Both arguments are ignored. Nothing is logged or collected.
         */
        public ScopedCollector(Object owner, Logger logger) {}

        /**
         * Closing does nothing, so try-with-resources use has no effect.
         */
        @Override
        public void close() {}
    }
}

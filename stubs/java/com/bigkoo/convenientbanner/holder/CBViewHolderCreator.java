/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner): the factory of page holders.
 * Written from the app's callers.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Returns a new {@link Holder} each time it is called.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}

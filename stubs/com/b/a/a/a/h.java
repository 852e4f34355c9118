package com.b.a.a.a;

/**
 * Stand-in for the billing library's purchase details: only the product id that MainActivity
 * reads.
 */
public class h {

    /** The product id of the purchase. */
    public final String a;

    public h(String productId) {
        this.a = productId;
    }
}

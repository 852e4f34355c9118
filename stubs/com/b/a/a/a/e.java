package com.b.a.a.a;

/**
 * Stand-in for the billing library's handler interface, which the app implements: only the
 * callbacks that MainActivity implements.
 */
public interface e {

    /** A purchase of productId went through. */
    void a(String productId, h details);

    /** Purchase history was restored. */
    void a();

    /** A purchase failed. */
    void a(int errorCode, Throwable error);

    /** Billing is ready for purchases. */
    void b();
}

package com.beltezo.learn;

/**
 * Binding variable ids in the generated shape. The bindings' setters notify 3 for their view model.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 3;
}

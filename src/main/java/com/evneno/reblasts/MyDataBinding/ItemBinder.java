package com.evneno.reblasts.MyDataBinding;

/**
 * Tells MyBindingAdapter which layout a list item is shown with and under which binding variable
 * the item is set on that layout's binding.
 */
public interface ItemBinder<T> {
    int getLayoutRes(T model);

    int getBindingVariable(T model);
}

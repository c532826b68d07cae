package com.evneno.reblasts.MyDataBinding;

/**
 * One layout and one binding variable for every item of a list.
 */
public class ItemBinderBase<T> implements ItemBinder<T> {
    protected final int bindingVariable;
    protected final int layoutId;

    public ItemBinderBase(int bindingVariable, int layoutId) {
        this.bindingVariable = bindingVariable;
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutRes(T model) {
        return layoutId;
    }

    @Override
    public int getBindingVariable(T model) {
        return bindingVariable;
    }
}

/*
 * Holds the single bindable-property id, 0, which DataBinderMapperImpl turns back into a name.
 */
package myglyd.mahindra.driver;

/**
 * Ids of the bindable properties. The layouts bind no variables by expression, so only the id that
 * stands for every property is declared.
 */
public class BR {
    public static final int _all = 0;
}

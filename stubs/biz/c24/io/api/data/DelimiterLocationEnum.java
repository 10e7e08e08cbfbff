// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

public enum DelimiterLocationEnum {
    INFIX
}

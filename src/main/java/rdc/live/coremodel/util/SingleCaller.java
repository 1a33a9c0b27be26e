package rdc.live.coremodel.util;

public interface SingleCaller<I, O> {
    O call(I data);
}

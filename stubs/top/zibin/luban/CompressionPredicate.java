package top.zibin.luban;

// Stand-in for the Luban library's compression filter.
public interface CompressionPredicate {
    boolean apply(String path);
}

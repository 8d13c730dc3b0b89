package top.zibin.luban;

/** Stand-in for Luban's compress predicate: apply(path) is false for a file to leave as it is. */
public interface CompressionPredicate {
	boolean apply(String path);
}

package b.a.a;

/** Stand-in for Luban's compress predicate: a(path) is false for a file to leave as it is. */
public interface b_2 {
	boolean a(String path);
}

package b.a.a;

import java.io.File;

/** Stand-in for Luban's listener: a() on start, a(file) with the result, a(error) on failure. */
public interface f {
	void a();

	void a(File file);

	void a(Throwable error);
}

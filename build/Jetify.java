// Rewrites the support-library class names inside an AAR's classes.jar to their AndroidX names
// (what Gradle's Jetifier does), for the few support-era AARs the app uses (SmartRefreshLayout 2.x,
// vlayout 1.3.0). Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java file.aar  (in place)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
  /**
   * Entries are tried top to bottom and the first matching prefix wins, so specific prefixes sit
   * above general ones: android/support/v4/view/animation/X hits the animation entry before
   * android/support/v4/view/ can send it to androidx/core/view/. Matching is a plain startsWith,
   * so android/support/v4/view/ViewPager$OnPageChangeListener becomes
   * androidx/viewpager/widget/ViewPager$OnPageChangeListener.
   */
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"},
    {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
    {"android/support/v4/util/", "androidx/core/util/"},
    {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
  };
  /**
   * Null passes through. A support name that no entry covers throws, so the run stops instead of
   * writing a support reference out. Any other name comes back unchanged.
   */
  static String map(String n) {
    if (n == null) return null;
    for (String[] m : MAP) if (n.startsWith(m[0])) return m[1] + n.substring(m[0].length());
    if (n.startsWith("android/support/")) throw new IllegalStateException("no AndroidX name for " + n);
    return n;
  }
  static byte[] rewriteClass(byte[] b) {
    ClassReader r = new ClassReader(b);
    // With flags 0, frames and max stack and locals are carried over from the input rather than
    // recomputed, which needs no class hierarchy lookup; only names change.
    ClassWriter w = new ClassWriter(0);
    r.accept(new ClassRemapper(w, new Remapper() { @Override public String map(String n) { return Jetify.map(n); } }), 0);
    return w.toByteArray();
  }
  /**
   * Rebuilds the whole jar in memory in the same entry order. Each new entry keeps only its name,
   * and non-class entries are copied byte for byte.
   */
  static byte[] rewriteJar(byte[] jar) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar)); ZipOutputStream z = new ZipOutputStream(out)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] d = in.readAllBytes();
        z.putNextEntry(new ZipEntry(e.getName()));
        z.write(e.getName().endsWith(".class") ? rewriteClass(d) : d);
      }
    }
    return out.toByteArray();
  }
  public static void main(String[] a) throws IOException {
    for (String f : a) {
      Path p = Paths.get(f), t = Paths.get(f + ".tmp");
      // Each argument is an AAR. It is written to the same path plus .tmp and moved over the
      // original only after both streams close, so an exception part-way leaves the AAR untouched.
      try (ZipInputStream in = new ZipInputStream(Files.newInputStream(p)); ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(t))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          byte[] d = in.readAllBytes();
          if (e.getName().equals("classes.jar")) d = rewriteJar(d);
          else if (e.getName().endsWith(".xml")) {   // layouts naming support widgets
            String s = new String(d, "UTF-8");
            // Uses the dotted form of each prefix in MAP order. A name already rewritten starts
            // with androidx or com.google, so no later entry matches it again.
            for (String[] m : MAP) s = s.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
            d = s.getBytes("UTF-8");
          }
          z.putNextEntry(new ZipEntry(e.getName())); z.write(d);
        }
      }
      Files.move(t, p, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}

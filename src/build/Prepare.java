/*
 * Turns a list of AAR files into what the compiler and the tests need. main reads the list and
 * fills the shared frameworkAttrs set. It then unpacks each AAR into a numbered folder, rewriting
 * its resource XML against that set, and declares the attrs that no library defines. Next it runs
 * aapt once over the app's and all libraries' resources, and writes every R class from the single
 * R.txt that run produced, so each package sees the same final ids. Unpacking is skipped when a
 * stamp file holds the same AAR list as the last run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (what the Android Gradle plugin does for an app):
 * unpacks the AAR libraries' classes into target/classes, compiles src/main/res together with
 * their res/ through Debian's aapt against the framework's resources, writes R for the app, for
 * com.example.lib_home and for each AAR package, and writes the file through which Robolectric
 * finds the manifest and the resources.
 *
 * Usage: java src/build/Prepare.java basedir appPackage frameworkRes
 */
public class Prepare {
    /**
     * base is the absolute project folder from the first argument, and target is base plus the
     * "target" system property ("target" by default); every path below resolves against these two.
     */
    static Path base, target;
    /**
     * Filled by loadFrameworkAttrs and read by fixXml and dropNewer, which use it to tell attrs
     * the framework declares from newer ones.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = base.resolve(System.getProperty("target", "target"));
        String appPackage = a[1];
        String frameworkRes = a[2];
        // aars.txt holds AAR paths joined by the platform path separator, and blank pieces are
        // dropped, so an empty file gives an empty list and only the app's own resources are
        // compiled.
        List<Path> aars = Arrays.stream(Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
        Path stamp = target.resolve("aars.done");
        // key is the list's toString, e.g. "[/r/a.aar, /r/b.aar]"; any change in the paths or
        // their order makes fresh true and unpacks every AAR again.
        String key = aars.toString();
        Path aarRes = target.resolve("aar-res");
        boolean fresh = !Files.exists(stamp) || !Files.readString(stamp).equals(key);
        Map<String, Path> packages = new LinkedHashMap<>();
        List<Path> resDirs = new ArrayList<>();
        // Must run before any unpacking, because fixXml consults frameworkAttrs; with an empty set
        // every android: attr in library XML would be treated as unknown and renamed or removed.
        loadFrameworkAttrs(frameworkRes);
        int i = 0;
        for (Path aar : aars) {
            // Folders are named by list position (000, 001 and so on), so a run that does not
            // unpack finds the folders the last unpack filled.
            Path out = aarRes.resolve(String.format("%03d", i++));
            if (fresh) unpackAar(aar, out);
            String pkg = manifestPackage(Files.readString(out.resolve("AndroidManifest.xml")));
            // When two AARs declare the same package, the first one's R.txt is used; the later AAR
            // still contributes its res folder.
            packages.putIfAbsent(pkg, out.resolve("R.txt"));
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        if (fresh) {
            // Runs only after all AARs are unpacked, since it scans their already rewritten values
            // files; its output stays in aar-res/fixups and is reused by runs that skip unpacking.
            writeUndefinedAttrs(resDirs, aarRes.resolve("fixups/res/values/attrs.xml"));
            Files.writeString(stamp, key);
        }
        // Must come before writeR, because runAapt empties generated-sources/r and produces the
        // R.txt whose values every R class takes.
        runAapt(appPackage, frameworkRes, resDirs, aarRes.resolve("fixups/res"));
        Map<String, String> finalIds = readSymbols(target.resolve("r-txt/R.txt"));
        Path gen = target.resolve("generated-sources/r");
        for (Map.Entry<String, Path> e : packages.entrySet()) {
            // The app package is written below with the full symbol set; an AAR without R.txt,
            // such as one given an "unknown." placeholder package, gets no R class.
            if (e.getKey().equals(appPackage) || !Files.exists(e.getValue())) continue;
            writeR(gen, e.getKey(), readSymbols(e.getValue()).keySet(), finalIds);
        }
        writeR(gen, appPackage, finalIds.keySet(), finalIds);
        // This package receives the same full symbol set as the app, so its code can refer to any
        // resource of the merged build.
        writeR(gen, "com.example.lib_home", finalIds.keySet(), finalIds);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        StringBuilder sb = new StringBuilder();
        sb.append("android_merged_manifest=").append(base.resolve("src/main/AndroidManifest.xml")).append('\n');
        sb.append("android_resource_apk=").append(target.resolve("resources.ap_")).append('\n');
        sb.append("android_custom_package=").append(appPackage).append('\n');
        if (Files.isDirectory(base.resolve("src/main/assets")))
            sb.append("android_merged_assets=").append(base.resolve("src/main/assets")).append('\n');
        Files.writeString(cfg, sb.toString());
    }

    static void unpackAar(Path aar, Path out) throws IOException {
        // The folder is emptied so files from an AAR previously at this index do not linger;
        // classes already extracted into target/classes are not removed.
        deleteTree(out);
        Files.createDirectories(out);
        Path classes = target.resolve("classes");
        // Only libraries whose path lacks "/androidx/" have their class files passed through
        // Jetifier.rewrite.
        boolean jetify = !aar.toString().contains("/androidx/");
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                byte[] data = z.getInputStream(e).readAllBytes();
                // Both classes.jar and any jar under libs/ go into the one shared target/classes,
                // so a later AAR overwrites a same-named class from an earlier one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unpackJar(data, classes, jetify);
                } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    Files.write(out.resolve(n), data);
                } else if (n.startsWith("res/")) {
                    String[] parts = n.split("/");
                    // Skips resource folders with an API qualifier of 30 or more: "values-v31" and
                    // "layout-v30" are dropped, while "values-v21" and plain "values" are kept.
                    Matcher m = Pattern.compile("-v(\\d+)$").matcher(parts[1]);
                    if (m.find() && Integer.parseInt(m.group(1)) >= 30) continue;
                    Path dst = out.resolve(n);
                    Files.createDirectories(dst.getParent());
                    // Only XML is rewritten, and files in any folder starting with "values" take
                    // fixXml's styleable path; images and other files are copied byte for byte.
                    if (n.endsWith(".xml")) data = fixXml(new String(data, StandardCharsets.UTF_8), parts[1].startsWith("values"))
                            .getBytes(StandardCharsets.UTF_8);
                    Files.write(dst, data);
                }
            }
        }
        // An AAR without a manifest gets the placeholder package "unknown." plus its folder name,
        // e.g. "unknown.003", so manifestPackage still returns a distinct key for it.
        if (!Files.exists(out.resolve("AndroidManifest.xml")))
            Files.writeString(out.resolve("AndroidManifest.xml"), "<manifest package=\"unknown." + out.getFileName() + "\"/>");
    }

    static void unpackJar(byte[] jar, Path classes, boolean jetify) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // && binds tighter than ||, so directories are skipped, and so are META-INF
                // entries, except service files and .kotlin_module files, which are kept.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().matches("META-INF/(services/.*|.*\\.kotlin_module)")) continue;
                byte[] data = zin.readAllBytes();
                if (jetify && e.getName().endsWith(".class")) data = Jetifier.rewrite(data);
                Path dst = classes.resolve(e.getName());
                Files.createDirectories(dst.getParent());
                Files.write(dst, data);
            }
        }
    }

    /** aapt v1 fix-ups on a library's resource file (never applied to src/main/res). */
    static String fixXml(String x, boolean values) {
        if (values) {
            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // format on android: attrs inside styleables, and framework attrs newer than API 29
            Matcher m = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>").matcher(x);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String block = m.group();
                // The two replaceAll calls strip format from an android: attr whichever order its
                // attributes are in: <attr format="string" name="android:x"/> becomes <attr
                // name="android:x"/>.
                block = block.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                Matcher am = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"").matcher(block);
                StringBuilder bb = new StringBuilder();
                while (am.find()) am.appendReplacement(bb, frameworkAttrs.contains(am.group(1)) ? am.group() : "<attr name=\"" + am.group(1) + "\"");
                am.appendTail(bb);
                m.appendReplacement(sb, Matcher.quoteReplacement(bb.toString()));
            }
            m.appendTail(sb);
            x = sb.toString();
            // Style items for undeclared framework attrs are removed whole, in both the value form
            // and the self-closing form; items for known attrs stay as they are.
            x = dropNewer(x, Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>"));
            x = dropNewer(x, Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*/>"));
        } else {
            // Outside values folders, an android:foo="..." attribute is deleted together with its
            // leading whitespace when foo is not in frameworkAttrs, so <View android:foo="1"/>
            // becomes <View/>.
            x = dropNewer(x, Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\""));
        }
        return x;
    }

    static String dropNewer(String x, Pattern p) {
        Matcher m = p.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static void loadFrameworkAttrs(String frameworkRes) throws Exception {
        // aapt is started here only when target/framework-attrs.txt is missing; later runs read
        // the cached names from that file.
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            Set<String> s = new TreeSet<>();
            // Each "android:attr/name" in the dump contributes its name, and the TreeSet drops
            // duplicates and sorts the cached file.
            Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(out);
            while (m.find()) s.add(m.group(1));
            Files.createDirectories(target);
            Files.write(cache, s);
        }
        frameworkAttrs.addAll(Files.readAllLines(cache));
    }

    /** Attrs that a styleable names without a format and that no library defines. */
    static void writeUndefinedAttrs(List<Path> resDirs, Path file) throws IOException {
        Set<String> defined = new HashSet<>(), named = new TreeSet<>();
        Pattern def = Pattern.compile("<attr\\s([^>]*)>"), name = Pattern.compile("name=\"([A-Za-z0-9_.:]+)\"");
        for (Path r : resDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : (Iterable<Path>) s.filter(q -> q.getParent().getFileName().toString().startsWith("values") && q.toString().endsWith(".xml"))::iterator) {
                    Matcher m = def.matcher(Files.readString(p));
                    while (m.find()) {
                        Matcher n = name.matcher(m.group(1));
                        if (!n.find() || n.group(1).contains(":")) continue;
                        // group(1) is the text between "<attr " and ">", so a self-closing tag
                        // ends in "/". Thus <attr name="foo" format="color"/> and an open <attr
                        // name="foo"> both define foo, while <attr name="foo"/> only names it.
                        boolean open = !m.group(1).trim().endsWith("/");
                        if (m.group(1).contains("format=") || open) defined.add(n.group(1)); else named.add(n.group(1));
                    }
                }
            }
        }
        // Names left after removing the defined ones are declared once each, with a broad format
        // list and in sorted order; an empty set still writes a valid empty resources file.
        named.removeAll(defined);
        Files.createDirectories(file.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : named) sb.append("  <attr name=\"").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.writeString(file, sb.append("</resources>\n").toString());
    }

    static void runAapt(String appPackage, String frameworkRes, List<Path> resDirs, Path fixups) throws Exception {
        Path rtxt = target.resolve("r-txt");
        Files.createDirectories(rtxt);
        Path gen = target.resolve("generated-sources/r");
        // Emptying the folder removes R classes of packages no longer in the list before aapt and
        // writeR refill it.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m creates package folders under -J, -F writes the resources.ap_ named in the test
        // config, and --output-text-symbols puts R.txt in r-txt. The app's res comes first, then
        // the fix-ups, then each library folder, and --auto-add-overlay lets those later folders
        // add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", rtxt.toString(), "-S", base.resolve("src/main/res").toString(), "-S", fixups.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // aapt's own R.java for the app package is replaced by the one written from R.txt
        deleteTree(gen.resolve(appPackage.replace('.', '/')));
    }

    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Lines look like "int id title 0x7f080001" or "int[] styleable Foo { 0x7f010001,
            // 0x7f010002 }". The limit of 4 keeps the braced list, spaces and all, as the value
            // under key "int[] styleable Foo"; shorter lines are ignored.
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return m;
    }

    static void writeR(Path gen, String pkg, Collection<String> keys, Map<String, String> finalIds) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String k : keys) {
            String v = finalIds.get(k);
            // A name that a library's R.txt lists but the merged build lacks is left out instead
            // of getting a stale id.
            if (v == null) continue;
            String[] p = k.split(" ");
            String type = p[0].equals("int[]") ? "int[]" : "int";
            // "{ a, b }" becomes "new int[] { a, b }", so key "int id title" with 0x7f080001 gives
            // "public static final int title = 0x7f080001;" in class id.
            if (type.equals("int[]")) v = "new int[] " + v;
            types.computeIfAbsent(p[1], t -> new StringBuilder())
                    .append("    public static final ").append(type).append(' ').append(p[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Written by src/build/Prepare.java from aapt's R.txt. */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
    }

    static String manifestPackage(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : "";
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Sorting in descending order puts "a/b" before "a", so each directory is already
            // empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /** Rewrites support-library names in a class file's constant pool to their AndroidX names. */
    static class Jetifier {
        /**
         * Entries apply in order, so a specific class must come before a prefix that also matches
         * it: "android/support/v4/view/ViewPager" first becomes
         * androidx/viewpager/widget/ViewPager, and "android/support/v4/view/" then no longer finds
         * it. Reversed, ViewPager would land in androidx/core/view.
         */
        static final String[][] MAP = {
                {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
                {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
                {"android/support/v4/view/", "androidx/core/view/"},
                {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
                {"android/support/v4/widget/ListViewCompat", "androidx/core/widget/ListViewCompat"},
                {"android/support/v4/widget/", "androidx/core/widget/"},
                {"android/support/v4/content/", "androidx/core/content/"},
                {"android/support/v4/graphics/", "androidx/core/graphics/"},
                {"android/support/v4/app/", "androidx/fragment/app/"},
                {"android/support/v4/util/", "androidx/core/util/"},
                {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
                {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
                {"android/support/v7/widget/", "androidx/appcompat/widget/"},
                {"android/support/v7/app/", "androidx/appcompat/app/"},
                {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
                {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
                {"android/support/design/widget/", "com/google/android/material/"},
                {"android/support/annotation/", "androidx/annotation/"},
        };

        static byte[] rewrite(byte[] c) throws IOException {
            // ISO-8859-1 maps each byte to one char, so the ASCII prefix is found anywhere in the
            // bytes; a class without it is returned as the same array.
            if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bo);
            out.writeInt(in.readInt());
            out.writeShort(in.readUnsignedShort());
            out.writeShort(in.readUnsignedShort());
            int count = in.readUnsignedShort();
            out.writeShort(count);
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                switch (tag) {
                    case 1: {
                        // Tag 1 is the class file's UTF-8 constant, whose two-byte length and
                        // modified UTF-8 match readUTF and writeUTF; descriptors like
                        // "Landroid/support/v4/app/Fragment;" are rewritten too.
                        String s = in.readUTF();
                        for (String[] m : MAP) s = s.replace(m[0], m[1]);
                        out.writeUTF(s);
                        break;
                    }
                    case 3: case 4: out.writeInt(in.readInt()); break;
                    // Long and double constants take two pool slots, so the index skips one.
                    case 5: case 6: out.writeLong(in.readLong()); i++; break;
                    case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                    case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                    case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                    // Any other tag throws IOException, which propagates out of main and stops the
                    // build.
                    default: throw new IOException("constant tag " + tag);
                }
            }
            // Only string contents change and no index shifts, so everything after the pool is
            // copied as raw bytes.
            out.write(in.readAllBytes());
            return bo.toByteArray();
        }
    }
}

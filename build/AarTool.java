/*
 * Prepares the Android parts of a Maven build. main grows one aapt command while unpack unzips
 * each app AAR, feeding its jars to extractJar, its res folder (patched first by fixIds) to -S and
 * its manifest package to a list. Test AARs give classes only. A glide.jar, when present, is
 * extracted last through renameInConstantPool, so it overwrites same-path AAR classes; aapt then
 * runs once, and the properties file is written only after it succeeds.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by exec-maven-plugin in generate-sources (Maven has no Android plugin here).
 * Args: project dir, the app's AARs and the test AARs (each ':'-joined), framework-res.apk.
 * It unpacks every AAR's classes into target/classes (test AARs into target/test-classes), rewrites
 * Glide 3's support-library Fragment references to androidx (as Jetifier would), runs Debian's
 * aapt over the app's and the AARs' res to make R and target/ixmetia.ap_, and writes the config
 * Robolectric reads to find them.
 */
public class AarTool {

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);

        // -m puts R.java in package folders under -J; --auto-add-overlay lets later -S folders add
        // resources the app's res lacks. The app's res is the first -S, so under aapt's
        // left-to-right first match it wins over every AAR.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[3],
                "-J", gen.toString(), "-F", target.resolve("ixmetia.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (String aar : split(args[1])) {
            Path dir = unpack(Paths.get(aar), target.resolve("aars"), classes);
            Path res = dir.resolve("res");
            // AARs with a missing or empty res folder add no -S.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                fixIds(res);
                command.add("-S");
                command.add(res.toString());
            }
            // Reads the first package="…" of the manifest; an AAR without AndroidManifest.xml
            // makes readString throw and stops the build.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
        }
        // Test AARs are unzipped only for their classes; their res never reaches aapt.
        for (String aar : split(args[2])) {
            unpack(Paths.get(aar), target.resolve("test-aars"), testClasses);
        }
        // Packages a.b and c.d become --extra-packages a.b:c.d, so aapt writes an R class for
        // each; with none the flag is left out.
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }

        // Extracted after all AARs, so its rewritten classes replace same-path files in
        // target/classes.
        Path glide = target.resolve("glide/glide.jar");
        if (Files.exists(glide)) {
            extractJar(glide, classes, true);
        }

        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // aapt's output reaches the build log through inheritIO; a nonzero exit stops the build
        // before the config is written.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("ixmetia.ap_") + "\n"
                + "android_custom_package=com.ixmetia\n");
    }

    /**
     * For example "a.aar::b.aar " gives [a.aar, b.aar], and an empty string gives an empty list.
     */
    private static List<String> split(String list) {
        List<String> result = new ArrayList<>();
        for (String s : list.split(":")) {
            if (!s.isBlank()) {
                result.add(s.trim());
            }
        }
        return result;
    }

    /** Unzips an AAR into its own folder and its classes.jar and libs/*.jar into classesDir. */
    private static Path unpack(Path aar, Path into, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                // Normalizing first lets startsWith skip entries such as ../x that would land
                // outside dir.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.write(out, in.readAllBytes());
                }
                // The root classes.jar and any jar under libs/ are extracted once written to disk,
                // without renaming.
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    extractJar(out, classesDir, false);
                }
            }
        }
        return dir;
    }

    /**
     * Copies a jar's classes into classesDir; with jetify, android/support/v4/app/Fragment* in them
     * is renamed to androidx (Glide 3).
     */
    private static void extractJar(Path jar, Path classesDir, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                Path out = classesDir.resolve(e.getName()).normalize();
                // META-INF (manifests, signatures) is skipped; a later jar overwrites what an
                // earlier one wrote at the same path.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") || !out.startsWith(classesDir)) {
                    continue;
                }
                byte[] bytes = in.readAllBytes();
                Files.createDirectories(out.getParent());
                Files.write(out, jetify && e.getName().endsWith(".class") ? renameInConstantPool(bytes) : bytes);
            }
        }
    }

    /** aapt 1 takes no {@code <id name="x"/>} in values: write it as {@code <item type="id" name="x"/>}. */
    private static void fixIds(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML files in folders whose name starts with values, such as values-v21.
            for (Path f : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // <id name="a" /> becomes <item type="id" name="a"/>; tags with more attributes or
                // a body don't match, and unchanged files are not rewritten.
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                if (!fixed.equals(text)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    private static byte[] renameInConstantPool(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        // Only a capacity hint: each rename makes a name one byte shorter, and the buffer grows as
        // needed.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The count is one more than the slots used, so pool indices run from 1 to count - 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF share the class file's two-byte length prefix and
                    // modified UTF-8, so the shorter name gets a fresh length:
                    // Landroid/support/v4/app/FragmentManager; becomes
                    // Landroidx/fragment/app/FragmentManager;.
                    out.writeUTF(in.readUTF().replace("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"));
                    break;
                case 5:
                case 6:
                    out.writeLong(in.readLong());
                    // Long and double take two slots, hence the extra step.
                    i++;
                    break;
                // Class, String, MethodType, Module and Package: one two-byte index.
                case 7:
                case 8:
                case 16:
                case 19:
                case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                // Integer, Float, member refs, NameAndType, Dynamic and InvokeDynamic: four bytes.
                default:
                    out.writeInt(in.readInt());
                    break;
            }
        }
        // Flags, fields, methods and attributes after the pool are copied unchanged.
        in.transferTo(out);
        return buffer.toByteArray();
    }
}

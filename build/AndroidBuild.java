// Build step run by Maven (exec-maven-plugin, generate-sources) as
// `java build/AndroidBuild.java <basedir> <build directory> <framework-res.apk>`.
// Maven puts no AAR on a class path and Debian's aapt knows nothing of AARs, so this step
//  1. unpacks every AAR that maven-dependency-plugin listed (aars-main.txt, aars-test.txt):
//     its classes.jar and libs/*.jar into classes/ (test-only ones into test-classes/) of the build directory (target/),
//     its res/ and AndroidManifest.xml into target/aar/<name>/,
//  2. rewrites the values syntax aapt 10 rejects (<id name=.../>, <attr name="android:..." format=...>),
//  3. writes target/gen-res/values/ids.xml (every id any layout names, as material's layouts refer forward)
//     and public.xml (pins the committed androidx/recyclerview/R.java's dimen and id values),
//  4. merges the libraries' <application> children and <uses-permission> into target/AndroidManifest.xml,
//  5. runs aapt once over the app's and every AAR's res/: R.java into target/generated-sources/r,
//     the binary resources into target/resources.ap_ (read by Robolectric through test_config.properties).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidBuild {
    static final String APP_PACKAGE = "de.elmevia.app";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path aarDir = target.resolve("aar");
        List<Path> mainAars = listAars(target.resolve("aars-main.txt"));
        List<Path> testAars = listAars(target.resolve("aars-test.txt"));
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> libManifests = new ArrayList<>();
        for (Path aar : mainAars) {
            Path out = unpack(aar, aarDir, target.resolve("classes"));
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) libManifests.add(manifest);
            Path res = out.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixValues(res);
                resDirs.add(res);
                String pkg = packageOf(manifest);
                if (!pkg.equals("androidx.recyclerview")) packages.add(pkg);
            }
        }
        for (Path aar : testAars) unpack(aar, aarDir, target.resolve("test-classes"));

        Path appRes = base.resolve("src/main/res");
        Path genRes = target.resolve("gen-res");
        List<Path> allRes = new ArrayList<>();
        allRes.add(appRes);
        allRes.addAll(resDirs);
        writeGeneratedValues(genRes, allRes, base.resolve("src/main/java/androidx/recyclerview/R.java"));

        Path manifest = target.resolve("AndroidManifest.xml");
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, manifest);
        Files.createDirectories(target.resolve("assets"));

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-A", target.resolve("assets").toString()));
        packages.remove(APP_PACKAGE);
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // The first -S wins: the app's own resources, then the generated values, then the libraries'.
        cmd.add("-S"); cmd.add(appRes.toString());
        cmd.add("-S"); cmd.add(genRes.toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    }

    static List<Path> listAars(Path listFile) throws IOException {
        List<Path> aars = new ArrayList<>();
        if (!Files.exists(listFile)) return aars;
        for (String entry : Files.readString(listFile).trim().split(File.pathSeparator)) {
            if (entry.endsWith(".aar")) aars.add(Paths.get(entry));
        }
        return aars;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /** Unzips the AAR into aarDir/<name>/ and its jars' classes into classesDir. */
    static Path unpack(Path aar, Path aarDir, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = aarDir.resolve(name);
        deleteTree(out);
        Files.createDirectories(out);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
        Path libs = out.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (var s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        }
        for (Path jar : jars) {
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    // Kotlin finds top-level functions through META-INF/*.kotlin_module: keep those
                    if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                    Path f = classesDir.resolve(e.getName()).normalize();
                    if (!f.startsWith(classesDir)) continue;
                    Files.createDirectories(f.getParent());
                    Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return out;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")|(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

    /** aapt 10 rejects <id name="x"/> and a format on android: attrs in library values. */
    static void fixValues(Path res) throws IOException {
        try (var dirs = Files.list(res)) {
            for (Path dir : dirs.filter(d -> d.getFileName().toString().startsWith("values")).toList()) {
                try (var files = Files.list(dir)) {
                    for (Path f : files.filter(x -> x.toString().endsWith(".xml")).toList()) {
                        String xml = Files.readString(f);
                        String fixed = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        fixed = ANDROID_ATTR_FORMAT.matcher(fixed).replaceAll(
                                m -> m.group(1) != null ? "<attr " + m.group(1) : m.group(2));
                        if (!fixed.equals(xml)) Files.writeString(f, fixed);
                    }
                }
            }
        }
    }

    static final Pattern LAYOUT_ID = Pattern.compile("\"@\\+?id/([A-Za-z0-9_]+)\"");
    static final Pattern R_FIELD = Pattern.compile("public static int ([A-Za-z0-9_]+) = (\\d+);");

    static void writeGeneratedValues(Path genRes, List<Path> resDirs, Path recyclerR) throws IOException {
        Set<String> ids = new TreeSet<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (var s = Files.walk(res)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")
                        && !x.getParent().getFileName().toString().startsWith("values")).toList()) {
                    Matcher m = LAYOUT_ID.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idsXml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        idsXml.append("</resources>\n");

        // The committed recyclerview R.java keeps its values: pin its dimen and id entries.
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String r = Files.readString(recyclerR);
        for (String type : List.of("dimen", "id")) {
            int start = r.indexOf("class " + type + " {");
            String body = r.substring(start, r.indexOf('}', start));
            Matcher m = R_FIELD.matcher(body);
            while (m.find()) {
                pub.append("    <public type=\"").append(type).append("\" name=\"").append(m.group(1))
                        .append("\" id=\"0x").append(Integer.toHexString(Integer.parseInt(m.group(2)))).append("\"/>\n");
            }
        }
        pub.append("</resources>\n");
        Path values = genRes.resolve("values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("ids.xml"), idsXml);
        Files.writeString(values.resolve("public.xml"), pub);
    }

    static String packageOf(Path manifest) throws Exception {
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        String xml = Files.readString(f).replace("${applicationId}", APP_PACKAGE);
        return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** Puts the libraries' <uses-permission> and <application> children into the app's manifest. */
    static void mergeManifests(Path appManifest, List<Path> libs, Path out) throws Exception {
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        Element app = (Element) root.getElementsByTagName("application").item(0);
        Set<String> permissions = new HashSet<>();
        NodeList own = root.getElementsByTagName("uses-permission");
        for (int i = 0; i < own.getLength(); i++) permissions.add(((Element) own.item(i)).getAttributeNS(ANDROID_NS, "name"));
        for (Path lib : libs) {
            Element libRoot = parse(lib).getDocumentElement();
            for (Node n = libRoot.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element e)) continue;
                if (e.getTagName().equals("uses-permission") && permissions.add(e.getAttributeNS(ANDROID_NS, "name"))) {
                    root.insertBefore(doc.importNode(e, true), app);
                } else if (e.getTagName().equals("application")) {
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element) app.appendChild(doc.importNode(c, true));
                    }
                }
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }
}

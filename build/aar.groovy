// Build step, run by gmavenplus before compiling: puts each AAR's classes.jar on the class paths
// (Maven resolves AARs but leaves them off), and runs Debian's aapt over the app's and the AARs'
// resources to make R classes and the resource package that Robolectric loads.
import groovy.transform.Field
import org.apache.maven.artifact.handler.DefaultArtifactHandler

@Field String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
@Field Set FRAMEWORK_ATTRS

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, "aar")
def jarHandler = new DefaultArtifactHandler("jar")
jarHandler.addedToClasspath = true
jarHandler.language = "java"

// The attributes that this aapt's framework knows; library resources that name later ones lose them.
def frameworkDump = ["aapt", "dump", "resources", FRAMEWORK].execute().text
FRAMEWORK_ATTRS = (frameworkDump =~ /android:attr\/(\w+)/).collect { it[1] } as Set

def resDirs = []
def packages = []
project.artifacts.findAll { it.type == "aar" }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}-${a.version}")
    if (!dir.exists() || dir.lastModified() < a.file.lastModified()) {
        unzip(a.file, dir)
        sanitize(new File(dir, "res"))
    }
    def classes = new File(dir, "classes.jar")
    if (!classes.exists()) new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    a.file = classes
    a.artifactHandler = jarHandler
    if (new File(dir, "res").exists()) resDirs << new File(dir, "res")
    def manifest = new File(dir, "AndroidManifest.xml")
    if (manifest.exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
        if (pkg && new File(dir, "R.txt").length() > 0 && !packages.contains(pkg)) packages << pkg
    }
}

def unzip(File zip, File dir) {
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

// aapt from Android 10 knows no attribute, type or tag added later; drop those lines from the
// unpacked library resources, which the app itself does not use.
def sanitize(File res) {
    if (!res.exists()) return
    // Folders for Android 11 and later name framework resources that this aapt lacks.
    res.eachDir { d -> if ((d.name =~ /-v(\d+)/).with { it.find() && it.group(1).toInteger() > 29 }) d.deleteDir() }
    def files = []
    res.eachFileRecurse { if (it.name.endsWith(".xml")) files << it }
    // A macro stands for its value wherever it is named.
    def macros = [:]
    files.each { f -> (f.getText("UTF-8") =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
    files.each { f ->
        def t = f.getText("UTF-8")
        def n = t.replaceAll(/(?s)<macro\b.*?<\/macro>/, "")
        3.times { n = n.replaceAll(/@macro\/([\w.]+)/) { all, name -> macros[name] ?: all } }
        n = n.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, name -> name in FRAMEWORK_ATTRS ? all : "" }
                .replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, name -> name in FRAMEWORK_ATTRS ? all : "" }
                .replaceAll(/<item name="android:(\w+)">[^<]*<\/item>/) { all, name -> name in FRAMEWORK_ATTRS ? all : "" }
                .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                .replaceAll(/"@id\//, '"@+id/')
                .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                .replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String block -> dedupeAttrs(block) }
        if (n != t) f.setText(n, "UTF-8")
    }
}

// aapt from Android 10 refuses an attribute named twice in one styleable.
String dedupeAttrs(String block) {
    def seen = [] as Set
    block.replaceAll(/(?s)\s*<attr name="([^"]+)"(\s*\/>|.*?<\/attr>)/) { all, name, rest ->
        seen.add(name) ? all : ""
    }
}

def genDir = new File(target, "generated-sources/r")
genDir.mkdirs()
def apk = new File(target, "resources.ap_")
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", new File(base, "src/main/AndroidManifest.xml").path,
           "-S", new File(base, "src/main/res").path]
resDirs.each { cmd += ["-S", it.path] }
cmd += ["-I", FRAMEWORK, "-J", genDir.path, "-F", apk.path,
        "--extra-packages", (packages + ["resources"]).join(":")]
def proc = cmd.execute()
def out = new StringBuffer()
proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + out)

def testRes = new File(target, "test-classes/com/android/tools")
testRes.mkdirs()
new File(testRes, "test_config.properties").text =
        "android_merged_manifest=" + new File(base, "src/main/AndroidManifest.xml").path + "\n" +
        "android_resource_apk=" + apk.path + "\n" +
        "android_merged_assets=" + new File(base, "src/main/assets").path + "\n" +
        "android_custom_package=com.branelor.spartanburgsc\n"

// A styleable index for a framework attribute that this aapt lacks stays readable: it points at
// the library's own attribute of the same name, as on a device without that attribute.
def wanted = [] as Set
aarDir.eachDir { d ->
    def rtxt = new File(d, "R.txt")
    if (rtxt.exists()) rtxt.eachLine { l -> def m = l =~ /^int styleable (\w+_android_\w+) /; if (m.find()) wanted << m.group(1) }
}
genDir.eachFileRecurse { f ->
    if (f.name != "R.java") return
    def t = f.text
    def extra = wanted.findAll { !t.contains(" ${it} =") }.collect { name ->
        def twin = name.replaceFirst(/_android_/, "_")
        def m = t =~ /int ${twin} = (\d+);/
        m.find() ? "        public static final int ${name} = ${m.group(1)};\n" : ""
    }.join("")
    if (extra) f.text = t.replaceFirst(/public static final class styleable \{\n/) { it + extra }
}

// The listed source folders, linked under target/sources at their package paths, so that one
// source root holds them all and Kotlin finds the Java classes among them.
def sources = new File(target, "sources").toPath()
if (java.nio.file.Files.exists(sources)) {
    // Files.walk doesn't follow links: only the links and the folders that hold them go.
    java.nio.file.Files.walk(sources).sorted(Comparator.reverseOrder()).forEach { java.nio.file.Files.delete(it) }
}
// New files that wait for a folder outside the build (the types they name) stay out until it comes.
def pending = (project.properties["build.pending"] ?: "").split(/\s+/).findAll { it } as Set
project.properties["build.folders"].split(/\s+/).findAll { it }.each { folder ->
    // Each file is linked on its own: the compilers don't walk into linked folders.
    def from = new File(base, "src/main/java/" + folder).toPath().toAbsolutePath()
    java.nio.file.Files.walk(from).filter { java.nio.file.Files.isRegularFile(it) }
            .filter { !pending.contains(folder + "/" + from.relativize(it)) }.forEach { file ->
        def link = sources.resolve(folder).resolve(from.relativize(file).toString())
        java.nio.file.Files.createDirectories(link.parent)
        // A folder listed inside another listed folder is already linked.
        if (!java.nio.file.Files.exists(link, java.nio.file.LinkOption.NOFOLLOW_LINKS)) java.nio.file.Files.createSymbolicLink(link, file)
    }
}

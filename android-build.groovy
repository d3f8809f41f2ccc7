// The Android part of the Maven build (run by gmavenplus in generate-sources): jetifies the pre-AndroidX
// AARs, unpacks every AAR, makes R and the resources apk with Debian's aapt, writes BuildConfig and
// Robolectric's test_config.properties, and puts the AARs' jars and R.jar on the class paths.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

import javax.tools.ToolProvider
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def props = project.properties
def prop = { String k, String d = null -> session.userProperties.getProperty(k) ?: props.getProperty(k) ?: d }
def base = project.basedir
def target = new File(project.build.directory)
def androidDir = new File(target, 'android')
androidDir.mkdirs()
String pkg = prop('android.package')
def manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
def resDirs = prop('android.resDirs').split(',').collect { new File(it.trim()) }.findAll { it.directory }
def assetsDir = new File(base, 'src/main/assets')

def unzip = { File zip, File to ->
    to.deleteDir(); to.mkdirs()
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            def f = new File(to, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}

// (0) the parcelize compiler plugin is built for the embeddable compiler: relocate it for the plain one
def plugins = new File(target, 'kotlin-plugins')
def parcelize = plugins.listFiles()?.find { it.name.startsWith('kotlin-parcelize-compiler') && !it.name.contains('unshaded') }
def unshaded = new File(plugins, 'kotlin-parcelize-compiler-unshaded.jar')
if (parcelize && !unshaded.exists()) {
    def remapper = new Remapper() {
        @Override String map(String name) {
            name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring('org/jetbrains/kotlin/'.length()) : name
        }
    }
    new ZipFile(parcelize).withCloseable { z ->
        new ZipOutputStream(unshaded.newOutputStream()).withCloseable { out ->
            z.entries().each { ZipEntry e ->
                out.putNextEntry(new ZipEntry(e.name))
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def w = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0)
                    bytes = w.toByteArray()
                }
                out.write(bytes)
                out.closeEntry()
            }
        }
    }
}

// (1) jetify the AARs built on the support library, (2) unpack every AAR
def jetify = prop('android.jetify', '').split(',')*.trim().findAll()
def aars = project.artifacts.findAll { it.type == 'aar' }
def aarsDir = new File(target, 'aars')
def jetifiedDir = new File(target, 'jetified')
def unpacked = [:]
aars.each { a ->
    String key = "${a.groupId}_${a.artifactId}"
    File src = a.file
    if (jetify.contains("${a.groupId}:${a.artifactId}".toString())) {
        File out = new File(jetifiedDir, src.name)
        if (!out.exists()) {
            jetifiedDir.mkdirs()
            def processor = Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, (String) null)
            processor.transform2([new FileMapping(src, out)] as Set, true, false)
        }
        src = out
    }
    File dir = new File(aarsDir, key)
    File stamp = new File(dir, '.stamp')
    String sig = "${src.path} ${src.length()} ${src.lastModified()}"
    if (!stamp.exists() || stamp.text != sig) {
        unzip(src, dir)
        stamp.text = sig
    }
    unpacked[a] = dir
}

// (3) the AARs' res, with the fixes aapt v1 needs
def aarRes = new File(target, 'aar-res')
def libPackages = []
def libRes = []
unpacked.each { a, File dir ->
    def m = new File(dir, 'AndroidManifest.xml')
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    boolean hasRes = res.directory && res.list().length > 0
    if (!hasRes && !(rtxt.exists() && rtxt.length() > 0)) return
    if (m.exists()) libPackages << (m.text =~ /package="([^"]+)"/)[0][1]
    if (!hasRes) return
    File copy = new File(aarRes, dir.name)
    File stamp = new File(copy, '.stamp')
    String sig = new File(dir, '.stamp').text
    if (!stamp.exists() || stamp.text != sig) {
        copy.deleteDir()
        res.eachFileRecurse { File f ->
            if (f.directory) return
            File t = new File(copy, res.toPath().relativize(f.toPath()).toString())
            t.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { t.bytes = f.bytes; return }
            String s = f.getText('UTF-8')
            if (f.parentFile.name.startsWith('values')) {
                s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                s = s.replaceAll(/(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")/, '$1$2')
                s = s.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
            } else {
                s = s.replace('"@id/', '"@+id/')
            }
            t.setText(s, 'UTF-8')
        }
        stamp.text = sig
    }
    libRes << copy
}
libPackages = libPackages.unique() - [pkg]
def extraPackages = (prop('android.extraPackages', '').split(',')*.trim().findAll() + libPackages).unique()

// (4) aapt: R.java for the app and each library package, and the resources apk; R compiled into R.jar
def effectiveManifest = manifest
if (!manifest.exists()) {
    effectiveManifest = new File(androidDir, 'AndroidManifest.xml')
    effectiveManifest.text = """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg">
  <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="29"/>
</manifest>
"""
}
def apk = new File(androidDir, 'resources.apk')
def rJar = new File(androidDir, 'R.jar')
def rSrc = new File(androidDir, 'r-src')
def cmd = [prop('android.aapt', 'aapt'), 'package', '-f', '-m', '--auto-add-overlay',
           '-M', effectiveManifest.path, '-I', prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'),
           '-J', rSrc.path, '-F', apk.path, '--extra-packages', extraPackages.join(':')]
if (assetsDir.directory) cmd += ['-A', assetsDir.path]
(resDirs + libRes).each { cmd += ['-S', it.path] }
def digest = MessageDigest.getInstance('SHA-1')
digest.update(cmd.join(' ').bytes)
([effectiveManifest] + resDirs + (assetsDir.directory ? [assetsDir] : [])).each { File f ->
    (f.directory ? f.listFiles().toList() : [f]).each { ff ->
        if (ff.directory) ff.eachFileRecurse { x -> if (x.file) { digest.update(x.path.bytes); digest.update(x.bytes) } }
        else { digest.update(ff.path.bytes); digest.update(ff.bytes) }
    }
}
libRes.each { digest.update(new File(it, '.stamp').text.bytes) }
String fingerprint = digest.digest().encodeHex().toString()
def fpFile = new File(androidDir, 'fingerprint')
if (!(fpFile.exists() && fpFile.text == fingerprint && apk.exists() && rJar.exists())) {
    rSrc.deleteDir(); rSrc.mkdirs()
    def p = cmd.execute()
    def err = new StringBuilder()
    p.consumeProcessOutput(err, err)
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
    def rClasses = new File(androidDir, 'r-classes')
    rClasses.deleteDir(); rClasses.mkdirs()
    def sources = []
    rSrc.eachFileRecurse { if (it.name == 'R.java') sources << it.path }
    def javac = ToolProvider.systemJavaCompiler
    if (javac.run(null, null, null, (['-nowarn', '-proc:none', '--release', '11', '-d', rClasses.path] + sources) as String[]) != 0)
        throw new IllegalStateException('compiling R.java failed')
    rJar.delete()
    new ZipOutputStream(rJar.newOutputStream()).withCloseable { out ->
        rClasses.eachFileRecurse { File f ->
            if (f.directory) return
            out.putNextEntry(new ZipEntry(rClasses.toPath().relativize(f.toPath()).toString().replace('\\', '/')))
            out.write(f.bytes)
            out.closeEntry()
        }
    }
    fpFile.text = fingerprint
}

// (5) the sources that compile: android.sources less the files not-yet-built.txt names, mirrored into
// target/build-src (the Kotlin plugin has no excludes), which becomes the only compile source root
def notYet = new File(base, 'not-yet-built.txt')
def left = notYet.exists() ? notYet.readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { new File(base, it).canonicalPath } as Set : [] as Set
def buildSrc = new File(target, 'build-src')
def keep = [] as Set
prop('android.sources').split(',')*.trim().collect { new File(it) }.findAll { it.directory }.each { File root ->
    root.eachFileRecurse { File f ->
        if (f.directory || !(f.name.endsWith('.java') || f.name.endsWith('.kt')) || left.contains(f.canonicalPath)) return
        File t = new File(buildSrc, root.toPath().relativize(f.toPath()).toString())
        keep << t.path
        if (!t.exists() || t.lastModified() != f.lastModified() || t.length() != f.length()) {
            t.parentFile.mkdirs()
            t.bytes = f.bytes
            t.lastModified = f.lastModified()
        }
    }
}
if (buildSrc.directory) buildSrc.eachFileRecurse { File f -> if (f.file && !keep.contains(f.path)) f.delete() }
project.compileSourceRoots.clear()
project.addCompileSourceRoot(buildSrc.path)

// (4b) BuildConfig
def bcDir = new File(target, "generated-sources/android/${pkg.replace('.', '/')}")
bcDir.mkdirs()
def fields = prop('android.buildConfigFields', '').split(';')*.trim().findAll().collect { "  public static final $it;" }
def bc = """package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = ${prop('android.debug', 'true')};
  public static final String APPLICATION_ID = "$pkg";
  public static final String BUILD_TYPE = "${prop('android.buildType', 'debug')}";
  public static final String FLAVOR = "${prop('android.flavor', '')}";
  public static final int VERSION_CODE = ${prop('android.versionCode', '1')};
  public static final String VERSION_NAME = "${prop('android.versionName', '1.0')}";
${fields.join('\n')}
}
"""
def bcFile = new File(bcDir, 'BuildConfig.java')
if (!bcFile.exists() || bcFile.text != bc) bcFile.text = bc
project.addCompileSourceRoot(new File(target, 'generated-sources/android').path)

// (4c) what AGP writes for includeAndroidResources: Robolectric reads it in binary-resources mode
def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_resource_apk=${apk.path}
android_merged_manifest=${effectiveManifest.path}
android_merged_assets=${assetsDir.path}
android_custom_package=$pkg
""".replace('\\', '/')

// (6) class path: each AAR's classes.jar and libs/*.jar, and R.jar
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def added = []
unpacked.each { a, File dir ->
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.eachWithIndex { File j, int i ->
        def da = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', i == 0 ? 'classes' : "libs$i", handler)
        da.file = j
        added << da
    }
}
def r = new DefaultArtifact(project.groupId, 'android-r', project.version, 'compile', 'jar', null, handler)
r.file = rJar
added << r
project.resolvedArtifacts = new LinkedHashSet(project.artifacts + added)
log.info("android-build: ${unpacked.size()} AARs, ${libRes.size()} res dirs, ${extraPackages.size()} R packages")

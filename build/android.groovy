// Android build step for Maven: puts each AAR's classes.jar on the class paths, runs Debian's aapt
// over the app's and the AARs' resources to make R, and writes Robolectric's test config.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import groovy.xml.XmlSlurper

import java.util.zip.ZipFile

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def genDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
new File(target, 'tmp').mkdirs()

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
def resDirs = []
def extraPackages = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    if (!dir.exists()) unzip(a.file, dir)
    def res = new File(dir, 'res')
    // aapt v1 does not know the aapt2 shorthand <id name="..."/>
    if (res.exists()) res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            def text = f.getText('UTF-8')
            def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
    }
    def classes = new File(dir, 'classes.jar')
    a.file = classes
    a.artifactHandler = handler
    if (res.exists()) resDirs << res.path
    def pkg = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.toString()
    def rPrefix = pkg.replace('.', '/') + '/R$'
    // a library whose code reads its own R gets one, made by the same aapt run
    def readsOwnR = classes.exists() && new ZipFile(classes).withCloseable { z ->
        z.entries().any { it.name.endsWith('.class') && new String(z.getInputStream(it).bytes, 'ISO-8859-1').contains(rPrefix) }
    }
    if (readsOwnR) {
        extraPackages << pkg
    }
}

genDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['framework.res'], '-J', genDir.path, '-F', apk.path,
           '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it] }
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
def proc = cmd.execute()
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    throw new IllegalStateException("aapt failed:\n" + out + err)
}
project.addCompileSourceRoot(genDir.path)
// stand-ins for outside code that no registry serves; the backend stand-in runs with the tests
project.addCompileSourceRoot(new File(project.basedir, 'stubs/app').path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/backend').path)

def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = "android_resource_apk=${apk.path}\n" +
        "android_merged_manifest=${manifest.path}\n" +
        "android_custom_package=com.brinovan.cup.health.hainan\n"

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import com.android.tools.build.jetifier.processor.TransformationResult;

import java.io.File;
import java.nio.file.*;
import java.util.*;

/** Rewrites support-library references (android.support.*) to AndroidX in AARs, in place, with Jetifier's
 *  processor (com.android.tools.build.jetifier:jetifier-processor). Usage: java -cp <jetifier> Jetify.java <dir>...
 *  AndroidX AARs (file names start with "androidx.", as copy-dependencies -DprependGroupId writes them) are skipped, as
 *  AGP does (androidx.core 1.6.0 deliberately contains android.support.v4.app.RemoteActionCompatParcelizer);
 *  libraries without support-library references are left untouched. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                /*reversedMode*/ false, /*rewritingSupportLib*/ false, /*useFallbackIfTypeIsMissing*/ true,
                /*allowAmbiguousPackages*/ false, /*stripSignatures*/ false, /*dataBindingVersion*/ null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        Path tmp = Files.createTempDirectory("jetify");
        Set<FileMapping> maps = new LinkedHashSet<>();
        for (String dir : args) {
            File[] aars = new File(dir).listFiles((d, n) -> n.endsWith(".aar"));
            if (aars == null) continue;
            for (File aar : aars) {
                if (aar.getName().startsWith("androidx.")) continue;
                maps.add(new FileMapping(aar, tmp.resolve(maps.size() + "-" + aar.getName()).toFile()));
            }
        }
        // copyUnmodifiedLibsAlso=false: only rewritten libraries are written; skipLibsWithAndroidXReferences=true
        TransformationResult result = p.transform2(maps, false, true);
        int n = 0;
        for (FileMapping m : maps) {
            if (m.getTo().exists()) {
                Files.move(m.getTo().toPath(), m.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("jetified " + m.getFrom());
                n++;
            }
        }
        Files.deleteIfExists(tmp);
        System.out.println("Jetify: " + n + " of " + maps.size() + " AARs rewritten (jetifier: "
                + result.getNumberOfLibsModified() + " modified)");
    }
}

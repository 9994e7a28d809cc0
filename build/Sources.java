import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the main sources that the build compiles (run as: java build/Sources.java src out list).
 * The list file holds gitignore-like globs relative to src: a line leaves the files it matches out,
 * a line starting with '!' takes them back in; the last matching line wins; '#' starts a comment.
 */
public class Sources {
    public static void main(String[] argv) throws IOException {
        Path src = Paths.get(argv[0]), out = Paths.get(argv[1]);
        List<String[]> rules = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(argv[2]))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean in = line.startsWith("!");
            rules.add(new String[] {in ? "in" : "out", in ? line.substring(1) : line});
        }
        List<PathMatcher> matchers = rules.stream()
                .map(r -> FileSystems.getDefault().getPathMatcher("glob:" + r[1])).collect(Collectors.toList());
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int kept = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                boolean include = true;
                for (int i = 0; i < rules.size(); i++) {
                    if (matchers.get(i).matches(rel)) include = rules.get(i)[0].equals("in");
                }
                if (!include) { left++; continue; }
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(p, out.resolve(rel));
                kept++;
            }
        }
        System.out.println("Sources: " + kept + " files compiled, " + left + " left out (" + argv[2] + ")");
    }
}

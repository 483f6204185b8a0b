package tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import aterm.ATerm;
import aterm.pure.SingletonFactory;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

/**
 * Runs the checks of every constructor of a module: each constructor class under
 * {@code <module>.types} gets a term built by its make, with builtins and child terms chosen here.
 */
public final class TermChecks {
  static final int INT = 7;
  static final String STRING = "a \"quoted\" name";

  private static final Map<Class<?>, Integer> height = new HashMap<>();

  /** The constructor classes of the module, each with a sample term. */
  public static Map<Class<?>, Visitable> samples(String module) {
    Map<Class<?>, Visitable> res = new java.util.LinkedHashMap<>();
    for(Class<?> op : classes(module + ".types")) {
      if(!Modifier.isAbstract(op.getModifiers()) && op.getPackage().getName().startsWith(module + ".types.")) {
        res.put(op, build(op));
      }
    }
    assertTrue("no constructor in " + module, res.size() > 0);
    return res;
  }

  /** Printing, reading back, children and comparison of every constructor of the module. */
  public static void checkTerms(String module) throws Exception {
    Map<Class<?>, Visitable> samples = samples(module);
    List<Visitable> all = new ArrayList<>(samples.values());
    for(Visitable t : all) {
      Class<?> sort = sortOf(t.getClass());
      String text = t.toString();
      assertSame(text, t, sort.getMethod("fromString", String.class).invoke(null, text));
      ATerm aterm = (ATerm) t.getClass().getMethod("toATerm").invoke(t);
      assertSame(text, t, sort.getMethod("fromTerm", ATerm.class).invoke(null, aterm));
      assertSame(text, t, t.setChildren(t.getChildren()));
      assertEquals(text, t.getChildCount(), t.getChildren().length);
      for(int i = 0; i < t.getChildCount(); i++) {
        assertSame(text, t, t.setChildAt(i, t.getChildAt(i)));
      }
      Visitable u = all.get((all.indexOf(t) + 1) % all.size());
      for(String order : new String[] {"compareTo", "compareToLPO"}) {
        Method m = t.getClass().getMethod(order, Object.class);
        assertEquals(0, m.invoke(t, t));
        if(u != t) {
          int cmp = (Integer) m.invoke(t, u);
          assertNotEquals(text, 0, cmp);
          assertEquals(text, -Integer.signum(cmp), Integer.signum((Integer) u.getClass().getMethod(order, Object.class).invoke(u, t)));
        }
      }
    }
  }

  /** Is_ on a match and a mismatch, and Make_ in its three modes, for every constructor that has them. */
  public static int checkStrategies(String module) throws Exception {
    Map<Class<?>, Visitable> samples = samples(module);
    List<Visitable> all = new ArrayList<>(samples.values());
    int checked = 0;
    for(Visitable t : all) {
      Visitable other = all.get((all.indexOf(t) + 1) % all.size());
      Strategy is = strategy(t.getClass(), "Is_");
      if(is != null) {
        assertSame(t, is.visitLight(t));
        assertSame(t, is.visit(t));
        Environment env = new Environment();
        env.setRoot(t);
        AbstractStrategy.init(is, env);
        assertEquals(Environment.SUCCESS, is.visit(VisitableIntrospector.getInstance()));
        if(other.getClass() != t.getClass()) {
          try {
            is.visitLight(other);
            fail(is.getClass().getName() + " matched " + other);
          } catch(VisitFailure expected) {
          }
          env.setRoot(other);
          assertEquals(Environment.FAILURE, is.visit(VisitableIntrospector.getInstance()));
        }
        checked++;
      }
      Strategy make = maker(t);
      if(make != null) {
        assertSame(t, make.visitLight(other));
        assertSame(t, make.visit(other));
        Environment env = new Environment();
        env.setRoot(other);
        AbstractStrategy.init(make, env);
        assertSame(t, make.visit(env));
        Environment fresh = new Environment();
        fresh.setRoot(other);
        assertSame(t, maker(t).visit(fresh));
        Strategy picky = maker(t, other);
        if(other != t && picky.getChildCount() > 0) {
          // every child starts from the original subject, and a child that fails fails the build
          assertSame(t, picky.visit(other));
          try {
            picky.visit(t);
            fail(picky.getClass().getName() + " built from children that failed");
          } catch(VisitFailure expected) {
          }
        }
        checked++;
      }
    }
    assertTrue("no strategy in " + module, checked > 0);
    return checked;
  }

  /** The sort a constructor class belongs to: the class right below the module's base class. */
  public static Class<?> sortOf(Class<?> c) {
    while(!c.getSuperclass().getSimpleName().endsWith("AbstractType")) {
      c = c.getSuperclass();
    }
    return c;
  }

  /** A Make_ strategy that builds t, its children given by Make_ strategies where they exist. */
  static Strategy maker(Visitable t) throws Exception {
    return maker(t, null);
  }

  /** With a subject, each child of the Make_ strategy gives its term only on that subject. */
  static Strategy maker(Visitable t, Visitable subject) throws Exception {
    Class<?> c = strategyClass(t.getClass(), "Make_");
    if(c == null) {
      return null;
    }
    Constructor<?> k = c.getConstructors()[0];
    Class<?>[] params = k.getParameterTypes();
    Visitable[] children = t.getChildren();
    assertEquals(c.getName(), children.length, params.length);
    Object[] args = new Object[params.length];
    for(int i = 0; i < params.length; i++) {
      if(params[i] == Strategy.class) {
        Strategy s = subject == null ? maker(children[i]) : null;
        args[i] = s != null ? s : new Const(subject, children[i]);
      } else {
        args[i] = ((VisitableBuiltin<?>) children[i]).getBuiltin();
      }
    }
    return (Strategy) k.newInstance(args);
  }

  static Strategy strategy(Class<?> op, String prefix) throws Exception {
    Class<?> c = strategyClass(op, prefix);
    return c == null ? null : (Strategy) c.getConstructor().newInstance();
  }

  static Class<?> strategyClass(Class<?> op, String prefix) {
    String sortPackage = op.getPackage().getName();
    String module = sortPackage.substring(0, sortPackage.lastIndexOf(".types."));
    String name = module + ".strategy." + sortPackage.substring(sortPackage.lastIndexOf('.') + 1) + "."
        + prefix + op.getSimpleName();
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      return null;
    }
  }

  /**
   * A term of the constructor class op. Its children of one sort come from different constructors
   * where the sort has several, and its builtins differ by position, so that a swap shows.
   */
  static Visitable build(Class<?> op) {
    return build(op, 0, true);
  }

  private static Visitable build(Class<?> op, int salt, boolean top) {
    Method make = make(op);
    Class<?>[] params = make.getParameterTypes();
    Object[] args = new Object[params.length];
    for(int i = 0; i < params.length; i++) {
      args[i] = value(params[i], top ? i : salt, top ? i : 0);
    }
    Class<?> empty = op.getSimpleName().startsWith("Cons")
        ? classFor(op.getPackage().getName() + ".Empty" + op.getSimpleName().substring(4)) : null;
    if(empty != null) {
      // a list cell gets the empty list as its tail, the form its variadic text reads back into
      args[1] = build(empty);
    }
    try {
      return (Visitable) make.invoke(null, args);
    } catch(IllegalAccessException | InvocationTargetException e) {
      throw new AssertionError(op.getName(), e);
    }
  }

  private static Class<?> classFor(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      return null;
    }
  }

  private static Object value(Class<?> type, int salt, int rank) {
    if(type == int.class) {
      return INT + salt;
    } else if(type == String.class) {
      return STRING + salt;
    } else if(type == ATerm.class) {
      return SingletonFactory.getInstance().parse("f(x,[" + salt + "])");
    }
    List<Class<?>> ops = ranked(type);
    return build(ops.get(rank % ops.size()), salt, false);
  }

  private static Method make(Class<?> op) {
    for(Method m : op.getMethods()) {
      if(m.getName().equals("make") && Modifier.isStatic(m.getModifiers())) {
        return m;
      }
    }
    throw new AssertionError("no make in " + op.getName());
  }

  /** The constructor classes of the sort, the one with the shallowest terms first. */
  private static List<Class<?>> ranked(Class<?> sort) {
    List<Class<?>> ops = new ArrayList<>();
    for(Class<?> op : classes(sort.getPackage().getName() + "." + sort.getSimpleName().toLowerCase())) {
      if(!Modifier.isAbstract(op.getModifiers())) {
        ops.add(op);
      }
    }
    assertTrue("no constructor for " + sort.getName(), ops.size() > 0);
    ops.sort(java.util.Comparator.comparingInt(TermChecks::height));
    return ops;
  }

  private static int height(Class<?> op) {
    Integer h = height.get(op);
    if(h != null) {
      return h;
    }
    height.put(op, Integer.MAX_VALUE / 2);
    int max = 0;
    for(Class<?> p : make(op).getParameterTypes()) {
      if(p != int.class && p != String.class && p != ATerm.class) {
        max = Math.max(max, height(ranked(p).get(0)));
      }
    }
    height.put(op, max + 1);
    return max + 1;
  }

  /** The classes below a package, read from the class path directory. */
  static List<Class<?>> classes(String pkg) {
    List<Class<?>> res = new ArrayList<>();
    java.net.URL url = TermChecks.class.getClassLoader().getResource(pkg.replace('.', '/'));
    if(url != null) {
      collect(new File(url.getPath()), pkg, res);
    }
    return res;
  }

  private static void collect(File dir, String pkg, List<Class<?>> res) {
    File[] files = dir.listFiles();
    java.util.Arrays.sort(files);
    for(File f : files) {
      String name = f.getName();
      if(f.isDirectory()) {
        collect(f, pkg + "." + name, res);
      } else if(name.endsWith(".class") && !name.contains("$")) {
        try {
          res.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6)));
        } catch(ClassNotFoundException e) {
          throw new AssertionError(e);
        }
      }
    }
  }

  /**
   * Sets the subject to a fixed term, for a child whose constructor has no Make_ strategy. Given an
   * expected subject, it fails on any other.
   */
  static final class Const extends AbstractStrategy {
    private final Visitable expected;
    private final Visitable term;

    Const(Visitable expected, Visitable term) {
      this.expected = expected;
      this.term = term;
      initSubterm();
    }

    public Object visitLight(Object any, Introspector i) throws VisitFailure {
      if(expected != null && any != expected) {
        throw new VisitFailure();
      }
      return term;
    }

    public int visit(Introspector i) {
      if(expected != null && environment.getSubject() != expected) {
        return Environment.FAILURE;
      }
      environment.setSubject(term);
      return Environment.SUCCESS;
    }
  }
}

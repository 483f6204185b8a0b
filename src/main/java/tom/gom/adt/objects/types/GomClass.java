/*
 * Root of the GomClass sort. Each variant overrides only its own isX test and the accessors that
 * apply to it; every other accessor here throws UnsupportedOperationException, so callers test isX
 * before reading a field. Parsing goes through fromString or fromStream into fromTerm, which asks
 * each variant's fromTerm in turn and keeps the first non-null result. length and reverse throw
 * because this sort is not a list.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.gomclass.AbstractTypeClass;
import tom.gom.adt.objects.types.gomclass.OperatorClass;
import tom.gom.adt.objects.types.gomclass.SortClass;
import tom.gom.adt.objects.types.gomclass.TomMapping;
import tom.gom.adt.objects.types.gomclass.VariadicOperatorClass;

public abstract class GomClass extends ObjectsAbstractType {

  public boolean isAbstractTypeClass() {
    return false;
  }

  public boolean isOperatorClass() {
    return false;
  }

  public boolean isSortClass() {
    return false;
  }

  public boolean isTomMapping() {
    return false;
  }

  public boolean isVariadicOperatorClass() {
    return false;
  }

  /**
   * Getters and setters below are defaults for variants that lack the field. A variant that has
   * it, such as AbstractTypeClass, overrides both, and its setter returns a new term instead of
   * changing this one.
   */
  public ClassName getClassName() {
    throw new UnsupportedOperationException("This GomClass has no ClassName");
  }

  public GomClass setClassName(ClassName _arg) {
    throw new UnsupportedOperationException("This GomClass has no ClassName");
  }

  public ClassName getMapping() {
    throw new UnsupportedOperationException("This GomClass has no Mapping");
  }

  public GomClass setMapping(ClassName _arg) {
    throw new UnsupportedOperationException("This GomClass has no Mapping");
  }

  public ClassNameList getSortList() {
    throw new UnsupportedOperationException("This GomClass has no SortList");
  }

  public GomClass setSortList(ClassNameList _arg) {
    throw new UnsupportedOperationException("This GomClass has no SortList");
  }

  public HookList getHooks() {
    throw new UnsupportedOperationException("This GomClass has no Hooks");
  }

  public GomClass setHooks(HookList _arg) {
    throw new UnsupportedOperationException("This GomClass has no Hooks");
  }

  /**
   * A variant's fromTerm returns null when the head symbol is not its own, so the chain falls
   * through to the next variant. A term that no variant accepts, such as Foo(), ends in an
   * IllegalArgumentException that quotes the term.
   */
  public static GomClass fromTerm(ATerm trm) {
    GomClass tmp;
    if((tmp = AbstractTypeClass.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OperatorClass.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = SortClass.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomMapping.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = VariadicOperatorClass.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a GomClass " + trm);
  }

  public static GomClass fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GomClass fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public GomClass reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

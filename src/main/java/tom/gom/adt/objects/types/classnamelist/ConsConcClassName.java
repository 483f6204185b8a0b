/*
 * One cell of a class-name list, pairing a ClassName head with a ClassNameList tail. It is built
 * only through make, which loads the static proto and hands it to factory.build. A cell is never
 * changed after creation, and setters return new cells. equivalent compares both children by
 * reference, so equal children held in different objects make two cells not equivalent. The hash
 * mixes both child hashes, and the Visitable methods expose the head as child 0 and the tail as
 * child 1.
 */
package tom.gom.adt.objects.types.classnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;
import tom.library.sl.Visitable;

public final class ConsConcClassName extends ConcClassName implements Visitable {
  private ConsConcClassName() {}
  private int hashCode;
  /**
   * Scratch instance: each make overwrites its fields and hash before passing it to factory.build,
   * and fromTerm reads its symbol name.
   */
  private static ConsConcClassName proto = new ConsConcClassName();
  private ClassName _HeadConcClassName;
  private ClassNameList _TailConcClassName;

  public static ConsConcClassName make(ClassName _HeadConcClassName, ClassNameList _TailConcClassName) {
    proto.initHashCode(_HeadConcClassName, _TailConcClassName);
    return (ConsConcClassName) factory.build(proto);
  }

  private void init(ClassName _HeadConcClassName, ClassNameList _TailConcClassName, int hashCode) {
    this._HeadConcClassName = _HeadConcClassName;
    this._TailConcClassName = _TailConcClassName;
    this.hashCode = hashCode;
  }

  private void initHashCode(ClassName _HeadConcClassName, ClassNameList _TailConcClassName) {
    this._HeadConcClassName = _HeadConcClassName;
    this._TailConcClassName = _TailConcClassName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcClassName";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Keeps the stored hash instead of recomputing it, since the copy holds the same head and tail
   * objects.
   */
  public SharedObject duplicate() {
    ConsConcClassName clone = new ConsConcClassName();
    clone.init(_HeadConcClassName, _TailConcClassName, hashCode);
    return clone;
  }

  /**
   * Compares the head first and then the tail. Because the tail comparison recurses, two lists
   * that differ only at the end are compared cell by cell.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcClassName tco = (ConsConcClassName) ao;
    int _HeadConcClassNameCmp = _HeadConcClassName.compareToLPO(tco._HeadConcClassName);
    if(_HeadConcClassNameCmp != 0) {
      return _HeadConcClassNameCmp;
    }
    int _TailConcClassNameCmp = _TailConcClassName.compareToLPO(tco._TailConcClassName);
    if(_TailConcClassNameCmp != 0) {
      return _TailConcClassNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Works like compareToLPO, except that differing hashes settle the order at once, before symbol
   * names or children are looked at.
   */
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcClassName tco = (ConsConcClassName) ao;
    int _HeadConcClassNameCmp = _HeadConcClassName.compareTo(tco._HeadConcClassName);
    if(_HeadConcClassNameCmp != 0) {
      return _HeadConcClassNameCmp;
    }
    int _TailConcClassNameCmp = _TailConcClassName.compareTo(tco._TailConcClassName);
    if(_TailConcClassNameCmp != 0) {
      return _TailConcClassNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcClassName) {
      ConsConcClassName peer = (ConsConcClassName) obj;
      // Reference equality on the children: two cells whose heads carry the same name in different
      // objects are not equivalent.
      return _HeadConcClassName == peer._HeadConcClassName && _TailConcClassName == peer._TailConcClassName;
    }
    return false;
  }

  public boolean isConsConcClassName() {
    return true;
  }

  public ClassName getHeadConcClassName() {
    return _HeadConcClassName;
  }

  public ClassNameList setHeadConcClassName(ClassName set_arg) {
    return make(set_arg, _TailConcClassName);
  }

  public ClassNameList getTailConcClassName() {
    return _TailConcClassName;
  }

  /**
   * Keeps the head and swaps in the new tail. For example, setting the tail of [A,B] to Empty
   * gives [A].
   */
  public ClassNameList setTailConcClassName(ClassNameList set_arg) {
    return make(_HeadConcClassName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcClassName.toATerm(), _TailConcClassName.toATerm()});
  }

  /**
   * Parses the nested form ConsConcClassName(head, tail). The tail goes back through
   * ClassNameList.fromTerm, so further cells are parsed by the same dispatch.
   */
  public static ClassNameList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ClassName.fromTerm(appl.getArgument(0)),
            ClassNameList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcClassName;
      case 1: return _TailConcClassName;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Each cast must match its position, a ClassName at 0 and a ClassNameList at 1, or a
      // ClassCastException is raised.
      case 0: return make((ClassName) v, _TailConcClassName);
      case 1: return make(_HeadConcClassName, (ClassNameList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ClassName) childs[0], (ClassNameList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcClassName, _TailConcClassName};
  }

  /**
   * Seeds c with the arity 2 and adds the head hash shifted left by 8, plus the tail hash, into a.
   * It then runs the same mixing rounds as the other terms and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xdf600100;
    c = getArity();
    a += (_HeadConcClassName.hashCode() << 8);
    a += _TailConcClassName.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}

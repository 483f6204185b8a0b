/*
 * GomClass variant with four children: a class name, a mapping class name, a list of sort class
 * names and a hook list. It is built only through make, which loads the static proto with the
 * fields and their hash before passing it to factory.build. Setters, setChildAt and setChildren
 * each build a fresh term through make and never change this one. toATerm and fromTerm convert to
 * and from AbstractTypeClass(c, m, s, h), and the Visitable methods expose the children in that
 * same order, 0 to 3.
 */
package tom.gom.adt.objects.types.gomclass;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.HookList;
import tom.library.sl.Visitable;

public final class AbstractTypeClass extends GomClass implements Visitable {
  private AbstractTypeClass() {}
  private int hashCode;
  /**
   * Scratch template that each make overwrites; fromTerm reads its symbol name.
   */
  private static AbstractTypeClass proto = new AbstractTypeClass();
  private ClassName _ClassName;
  private ClassName _Mapping;
  private ClassNameList _SortList;
  private HookList _Hooks;

  public static AbstractTypeClass make(ClassName _ClassName, ClassName _Mapping, ClassNameList _SortList, HookList _Hooks) {
    proto.initHashCode(_ClassName, _Mapping, _SortList, _Hooks);
    return (AbstractTypeClass) factory.build(proto);
  }

  /**
   * Used only by duplicate. It takes the stored hash rather than recomputing it, because the copy
   * shares all four children.
   */
  private void init(ClassName _ClassName, ClassName _Mapping, ClassNameList _SortList, HookList _Hooks, int hashCode) {
    this._ClassName = _ClassName;
    this._Mapping = _Mapping;
    this._SortList = _SortList;
    this._Hooks = _Hooks;
    this.hashCode = hashCode;
  }

  /**
   * Used by make. The hash must be computed after all four fields are set, since hashFunction
   * reads every one of them.
   */
  private void initHashCode(ClassName _ClassName, ClassName _Mapping, ClassNameList _SortList, HookList _Hooks) {
    this._ClassName = _ClassName;
    this._Mapping = _Mapping;
    this._SortList = _SortList;
    this._Hooks = _Hooks;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "AbstractTypeClass";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    AbstractTypeClass clone = new AbstractTypeClass();
    clone.init(_ClassName, _Mapping, _SortList, _Hooks, hashCode);
    return clone;
  }

  /**
   * Children print in constructor order. For example, an empty sort list appears as
   * ConcClassName() between the mapping and the hooks.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AbstractTypeClass(");
    _ClassName.toStringBuilder(buffer);
    buffer.append(",");
    _Mapping.toStringBuilder(buffer);
    buffer.append(",");
    _SortList.toStringBuilder(buffer);
    buffer.append(",");
    _Hooks.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first, then the children in the fixed order class name, mapping, sort
   * list, hooks, and returns the first non-zero result. The hash plays no part here.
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
    AbstractTypeClass tco = (AbstractTypeClass) ao;
    int _ClassNameCmp = _ClassName.compareToLPO(tco._ClassName);
    if(_ClassNameCmp != 0) {
      return _ClassNameCmp;
    }
    int _MappingCmp = _Mapping.compareToLPO(tco._Mapping);
    if(_MappingCmp != 0) {
      return _MappingCmp;
    }
    int _SortListCmp = _SortList.compareToLPO(tco._SortList);
    if(_SortListCmp != 0) {
      return _SortListCmp;
    }
    int _HooksCmp = _Hooks.compareToLPO(tco._Hooks);
    if(_HooksCmp != 0) {
      return _HooksCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Differing hashes decide the order immediately. Only on a hash tie are the symbol and the
   * children compared, in the same order as compareToLPO.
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
    AbstractTypeClass tco = (AbstractTypeClass) ao;
    int _ClassNameCmp = _ClassName.compareTo(tco._ClassName);
    if(_ClassNameCmp != 0) {
      return _ClassNameCmp;
    }
    int _MappingCmp = _Mapping.compareTo(tco._Mapping);
    if(_MappingCmp != 0) {
      return _MappingCmp;
    }
    int _SortListCmp = _SortList.compareTo(tco._SortList);
    if(_SortListCmp != 0) {
      return _SortListCmp;
    }
    int _HooksCmp = _Hooks.compareTo(tco._Hooks);
    if(_HooksCmp != 0) {
      return _HooksCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All four children are compared by reference, so an equal sort list held in a different object
   * makes the terms not equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof AbstractTypeClass) {
      AbstractTypeClass peer = (AbstractTypeClass) obj;
      return _ClassName == peer._ClassName && _Mapping == peer._Mapping && _SortList == peer._SortList && _Hooks == peer._Hooks;
    }
    return false;
  }

  public boolean isAbstractTypeClass() {
    return true;
  }

  public ClassName getClassName() {
    return _ClassName;
  }

  /**
   * Each setter rebuilds the term through make with one field replaced. The result gets a freshly
   * computed hash, and this term keeps its old value.
   */
  public GomClass setClassName(ClassName set_arg) {
    return make(set_arg, _Mapping, _SortList, _Hooks);
  }

  public ClassName getMapping() {
    return _Mapping;
  }

  public GomClass setMapping(ClassName set_arg) {
    return make(_ClassName, set_arg, _SortList, _Hooks);
  }

  public ClassNameList getSortList() {
    return _SortList;
  }

  public GomClass setSortList(ClassNameList set_arg) {
    return make(_ClassName, _Mapping, set_arg, _Hooks);
  }

  public HookList getHooks() {
    return _Hooks;
  }

  public GomClass setHooks(HookList set_arg) {
    return make(_ClassName, _Mapping, _SortList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ClassName.toATerm(), _Mapping.toATerm(), _SortList.toATerm(), _Hooks.toATerm()});
  }

  /**
   * Each argument is parsed by its own sort's fromTerm, in position order. A head symbol other
   * than AbstractTypeClass returns null so that GomClass.fromTerm can try the next variant.
   */
  public static GomClass fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ClassName.fromTerm(appl.getArgument(0)),
            ClassName.fromTerm(appl.getArgument(1)),
            ClassNameList.fromTerm(appl.getArgument(2)),
            HookList.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _Mapping;
      case 2: return _SortList;
      case 3: return _Hooks;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast must match the slot: index 0 or 1 takes a ClassName, 2 a ClassNameList and 3 a
   * HookList. Any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ClassName) v, _Mapping, _SortList, _Hooks);
      case 1: return make(_ClassName, (ClassName) v, _SortList, _Hooks);
      case 2: return make(_ClassName, _Mapping, (ClassNameList) v, _Hooks);
      case 3: return make(_ClassName, _Mapping, _SortList, (HookList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only an array of exactly four children is accepted, in the order returned by getChildren.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((ClassName) childs[0], (ClassName) childs[1], (ClassNameList) childs[2], (HookList) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ClassName, _Mapping, _SortList, _Hooks};
  }

  /**
   * Seeds c with the arity 4 and folds the four child hashes into a at shifts of 24, 16, 8 and 0
   * bits. It then runs the shared mixing rounds and returns c. Because make calls this, changing
   * it changes the hash of every new term and so the compareTo order.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xcabf7300;
    c = getArity();
    a += (_ClassName.hashCode() << 24);
    a += (_Mapping.hashCode() << 16);
    a += (_SortList.hashCode() << 8);
    a += _Hooks.hashCode();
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

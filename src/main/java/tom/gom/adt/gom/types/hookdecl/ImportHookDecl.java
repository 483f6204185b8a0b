/*
 * Defines an immutable node named ImportHookDecl that pairs a Decl pointcut with a Code body. It
 * is laid out like BlockHookDecl and differs only in its symbol name and its hash constant, which
 * keeps the two kinds of node apart in comparisons, ATerm form and hashing. Nodes come only from
 * make, which fills a shared prototype with both children and the hash and passes it to the
 * inherited factory. The node converts to and from a two-argument ATerm and offers two orderings,
 * and visitors reach the pointcut at index 0 and the code at index 1.
 */
package tom.gom.adt.gom.types.hookdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.HookDecl;
import tom.library.sl.Visitable;

public final class ImportHookDecl extends HookDecl implements Visitable {
  private ImportHookDecl() {}
  private int hashCode;
  /**
   * A reused template; each make call overwrites its pointcut, code and hash before the factory
   * sees it.
   */
  private static ImportHookDecl proto = new ImportHookDecl();
  private Decl _Pointcut;
  private Code _Code;

  /**
   * The fields are filled and hashed before build because the factory receives the prepared
   * template; the result is cast back to ImportHookDecl.
   */
  public static ImportHookDecl make(Decl _Pointcut, Code _Code) {
    proto.initHashCode(_Pointcut, _Code);
    return (ImportHookDecl) factory.build(proto);
  }

  private void init(Decl _Pointcut, Code _Code, int hashCode) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
    this.hashCode = hashCode;
  }

  private void initHashCode(Decl _Pointcut, Code _Code) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ImportHookDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Makes a separate instance with the same child references and the same cached hash, without
   * recomputing the hash.
   */
  public SharedObject duplicate() {
    ImportHookDecl clone = new ImportHookDecl();
    clone.init(_Pointcut, _Code, hashCode);
    return clone;
  }

  /**
   * Produces "ImportHookDecl(pointcut,code)", with each child appending its own text to the shared
   * buffer.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ImportHookDecl(");
    _Pointcut.toStringBuilder(buffer);
    buffer.append(",");
    _Code.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name first, so an ImportHookDecl sorts after a BlockHookDecl; within the
   * same class, the pointcut is compared before the code.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ImportHookDecl tco = (ImportHookDecl) ao;
    int _PointcutCmp = _Pointcut.compareToLPO(tco._Pointcut);
    if(_PointcutCmp != 0) {
      return _PointcutCmp;
    }
    int _CodeCmp = _Code.compareToLPO(tco._Code);
    if(_CodeCmp != 0) {
      return _CodeCmp;
    }
    // Reached only when both children compare equal as well; the method throws here rather than
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Orders by the cached hash before anything else, so the result follows hash values rather
    // than contents unless two hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ImportHookDecl tco = (ImportHookDecl) ao;
    int _PointcutCmp = _Pointcut.compareTo(tco._Pointcut);
    if(_PointcutCmp != 0) {
      return _PointcutCmp;
    }
    int _CodeCmp = _Code.compareTo(tco._Code);
    if(_CodeCmp != 0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Both children are compared with ==, which relies on them being the very same instances, not
   * just equal values.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ImportHookDecl) {
      ImportHookDecl peer = (ImportHookDecl) obj;
      return _Pointcut == peer._Pointcut && _Code == peer._Code;
    }
    return false;
  }

  public boolean isImportHookDecl() {
    return true;
  }

  public Decl getPointcut() {
    return _Pointcut;
  }

  /**
   * Produces a fresh node with the new pointcut and the current code; the original is left as it
   * was.
   */
  public HookDecl setPointcut(Decl set_arg) {
    return make(set_arg, _Code);
  }

  public Code getCode() {
    return _Code;
  }

  public HookDecl setCode(Code set_arg) {
    return make(_Pointcut, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Pointcut.toATerm(), _Code.toATerm()});
  }

  /**
   * Returns null unless the term is an application named "ImportHookDecl"; argument 0 is then
   * parsed as a Decl and argument 1 as a Code.
   */
  public static HookDecl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Decl.fromTerm(appl.getArgument(0)),
            Code.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Pointcut;
      case 1: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the pointcut and index 1 replaces the code, each through make; any other
   * index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Decl) v, _Code);
      case 1: return make(_Pointcut, (Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The array must have length 2, ordered pointcut then code, or the method throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Decl) childs[0], (Code) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Pointcut, _Code};
  }

  /**
   * Works like BlockHookDecl's hash but starts from a different constant in b. For example, with a
   * pointcut hash of 2 and a code hash of 3, a first grows by 2<<8 + 3 = 515 before the mixing
   * rounds, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb027b400;
    c = getArity();
    a += (_Pointcut.hashCode() << 8);
    a += _Code.hashCode();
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

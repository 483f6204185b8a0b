/*
 * Represents an immutable tree node with four children (a name, an extended type, a super term and
 * a nested declaration) whose instances are shared, so equal nodes are the same object.
 * Construction goes through make, which loads the fields into the static proto, computes its hash
 * and hands proto to factory.build; when no equivalent node exists, the factory keeps a duplicate.
 * Setters and setChildAt never mutate; they rebuild through make.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class Class extends Declaration implements Visitable {
  private Class() {}
  /**
   * Set once by hashFunction on the probe and then only copied, since the fields never change
   * after a node is built.
   */
  private int hashCode;
  /**
   * Reusable probe overwritten by every make call; duplicate copies it so the object the factory
   * keeps is not this one.
   */
  private static Class proto = new Class();
  private TomName _AstName;
  private TomType _ExtendsType;
  private TomTerm _SuperTerm;
  private Declaration _Declaration;

  public static Class make(TomName _AstName, TomType _ExtendsType, TomTerm _SuperTerm, Declaration _Declaration) {
    // Filling proto and its hash before build lets the factory look for an existing node by
    // hashCode and equivalent without allocating.
    proto.initHashCode(_AstName, _ExtendsType, _SuperTerm, _Declaration);
    return (Class) factory.build(proto);
  }

  private void init(TomName _AstName, TomType _ExtendsType, TomTerm _SuperTerm, Declaration _Declaration, int hashCode) {
    this._AstName = _AstName;
    this._ExtendsType = _ExtendsType;
    this._SuperTerm = _SuperTerm;
    this._Declaration = _Declaration;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomType _ExtendsType, TomTerm _SuperTerm, Declaration _Declaration) {
    this._AstName = _AstName;
    this._ExtendsType = _ExtendsType;
    this._SuperTerm = _SuperTerm;
    this._Declaration = _Declaration;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Class";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    Class clone = new Class();
    clone.init(_AstName, _ExtendsType, _SuperTerm, _Declaration, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Class(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _ExtendsType.toStringBuilder(buffer);
    buffer.append(",");
    _SuperTerm.toStringBuilder(buffer);
    buffer.append(",");
    _Declaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then the children left to right by their own LPO order, with no
   * hash shortcut. Against an EmptyDeclaration, "Class".compareTo("EmptyDeclaration") is 'C' - 'E'
   * = -2, so this node sorts first.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Class tco = (Class) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ExtendsTypeCmp = _ExtendsType.compareToLPO(tco._ExtendsType);
    if(_ExtendsTypeCmp != 0) {
      return _ExtendsTypeCmp;
    }
    int _SuperTermCmp = _SuperTerm.compareToLPO(tco._SuperTerm);
    if(_SuperTermCmp != 0) {
      return _SuperTermCmp;
    }
    int _DeclarationCmp = _Declaration.compareToLPO(tco._Declaration);
    if(_DeclarationCmp != 0) {
      return _DeclarationCmp;
    }
    // Reached only when every child compares equal yet the two objects are distinct references.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Differing hash codes decide at once; hash 5 against hash 9 returns -1. Only on a tie does it
   * fall back to the name and child comparison, using each child's compareTo.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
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
    Class tco = (Class) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ExtendsTypeCmp = _ExtendsType.compareTo(tco._ExtendsType);
    if(_ExtendsTypeCmp != 0) {
      return _ExtendsTypeCmp;
    }
    int _SuperTermCmp = _SuperTerm.compareTo(tco._SuperTerm);
    if(_SuperTermCmp != 0) {
      return _SuperTermCmp;
    }
    int _DeclarationCmp = _Declaration.compareTo(tco._Declaration);
    if(_DeclarationCmp != 0) {
      return _DeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference equality on children is enough because children are themselves shared, so
   * structurally equal children are the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Class) {
      Class peer = (Class) obj;
      return _AstName == peer._AstName && _ExtendsType == peer._ExtendsType && _SuperTerm == peer._SuperTerm && _Declaration == peer._Declaration;
    }
    return false;
  }

  public boolean isClass() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Declaration setAstName(TomName set_arg) {
    return make(set_arg, _ExtendsType, _SuperTerm, _Declaration);
  }

  public TomType getExtendsType() {
    return _ExtendsType;
  }

  public Declaration setExtendsType(TomType set_arg) {
    return make(_AstName, set_arg, _SuperTerm, _Declaration);
  }

  public TomTerm getSuperTerm() {
    return _SuperTerm;
  }

  public Declaration setSuperTerm(TomTerm set_arg) {
    return make(_AstName, _ExtendsType, set_arg, _Declaration);
  }

  public Declaration getDeclaration() {
    return _Declaration;
  }

  public Declaration setDeclaration(Declaration set_arg) {
    return make(_AstName, _ExtendsType, _SuperTerm, set_arg);
  }

  /**
   * The false argument marks the function symbol as unquoted; arity 4 matches the four argument
   * terms.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _ExtendsType.toATerm(), _SuperTerm.toATerm(), _Declaration.toATerm()});
  }

  /**
   * Returns null when the term is not an application named Class; otherwise it reads four
   * arguments and converts each with its own sort's fromTerm.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomType.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)),
            Declaration.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _ExtendsType;
      case 2: return _SuperTerm;
      case 3: return _Declaration;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to the slot's sort, so a value of the wrong sort fails with ClassCastException;
   * indexes outside 0 to 3 throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _ExtendsType, _SuperTerm, _Declaration);
      case 1: return make(_AstName, (TomType) v, _SuperTerm, _Declaration);
      case 2: return make(_AstName, _ExtendsType, (TomTerm) v, _Declaration);
      case 3: return make(_AstName, _ExtendsType, _SuperTerm, (Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomName) childs[0], (TomType) childs[1], (TomTerm) childs[2], (Declaration) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * A fresh array on each call, so writing into it does not change the node.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _ExtendsType, _SuperTerm, _Declaration};
  }

  /**
   * Adds the four child hashes into a at shifts of 24, 16, 8 and 0 bits, so a name hash of 1 adds
   * 0x01000000. It then runs subtract and xor-shift rounds over a, b and c, and int overflow wraps
   * silently. It reads the fields, so it must run after they are set.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x83b1c100;
    c = getArity();
    a += (_AstName.hashCode() << 24);
    a += (_ExtendsType.hashCode() << 16);
    a += (_SuperTerm.hashCode() << 8);
    a += _Declaration.hashCode();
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

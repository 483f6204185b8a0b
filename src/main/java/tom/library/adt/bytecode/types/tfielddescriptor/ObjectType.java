/*
 * ObjectType is a hash-consed descriptor node that holds one class-name string. make writes the
 * name and its hash into a single static prototype and passes it to the shared factory. The
 * factory is given duplicate() as the way to copy the prototype, while equivalent and hashCode
 * define which instances count as equal. Setters and setChildAt never mutate; they call make
 * again. In ATerm form the name is a quoted nullary function symbol, and in traversal it is one
 * boxed String child.
 */
package tom.library.adt.bytecode.types.tfielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class ObjectType extends TFieldDescriptor implements Visitable {
  private ObjectType() {}
  /**
   * Set by initHashCode from hashFunction, or copied by init. hashCode() returns it, so it must
   * always match _className.
   */
  private int hashCode;
  /**
   * A scratch object that make overwrites on every call. It must not be handed out as a result
   * itself.
   */
  private static ObjectType proto = new ObjectType();
  private String _className;

  public static ObjectType make(String _className) {
    proto.initHashCode(_className);
    return (ObjectType) factory.build(proto);
  }

  /**
   * Lets duplicate copy both fields without running hashFunction again.
   */
  private void init(String _className, int hashCode) {
    this._className = _className;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _className) {
    this._className = _className;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ObjectType";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ObjectType clone = new ObjectType();
    clone.init(_className, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ObjectType(");
    // The name is wrapped as a quoted zero-arity symbol, so it prints in the same shape as the
    // argument built in toATerm, for example ObjectType("Foo").
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_className, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ObjectType tco = (ObjectType) ao;
    // Both objects are ObjectType here, so the order falls to String.compareTo on the names.
    int _classNameCmp = _className.compareTo(tco._className);
    if(_classNameCmp != 0) {
      return _classNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes before names, so this ordering differs from compareToLPO, which compares
    // names directly.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ObjectType tco = (ObjectType) ao;
    int _classNameCmp = _className.compareTo(tco._className);
    if(_classNameCmp != 0) {
      return _classNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ObjectType) {
      ObjectType peer = (ObjectType) obj;
      // Names are compared with equals because a String child does not come from make. Reference
      // comparison could fail for strings with equal content.
      return _className.equals(peer._className);
    }
    return false;
  }

  public boolean isObjectType() {
    return true;
  }

  public String getclassName() {
    return _className;
  }

  public TFieldDescriptor setclassName(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_className, 0, true))});
  }

  public static TFieldDescriptor fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The single argument is cast to ATermAppl, and its function name becomes the class name.
        // An argument of another ATerm kind throws ClassCastException.
        return make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_className);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a VisitableBuiltin that wraps a String; any other child fails one of the casts.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_className)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x134be900;
    c = getArity();
    // Apart from the seed and the arity, only String.hashCode of the name goes into the hash.
    // Equal names therefore always give equal hashes, as equivalent requires.
    a += _className.hashCode();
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

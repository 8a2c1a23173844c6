// Stand-in for the enum extension of Fabric Loader's Mixin: the constants that an @Mixin enum
// declares are appended to its target enum when the target loads.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

final class EnumExtension implements ClassFileTransformer {
    /** Target internal name to the internal names of the mixin enums that extend it. */
    private final Map<String, List<String>> extensions = new HashMap<>();
    /** The mixin enums, whose enum part is done here and so kept from Mixin. */
    private static final Set<String> ENUM_MIXINS = new HashSet<>();

    /** Registers the mixin if it is an enum; returns whether it was one. */
    boolean offer(String mixinName) {
        ClassNode mixin = read(mixinName.replace('.', '/'));
        if ((mixin.access & Opcodes.ACC_ENUM) == 0 || mixin.invisibleAnnotations == null) {
            return false;
        }
        for (AnnotationNode annotation : mixin.invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                for (Object target : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                    extensions.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>())
                            .add(mixin.name);
                    ENUM_MIXINS.add(mixin.name);
                }
            }
        }
        return true;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<String> mixins = extensions.get(name);
        if (mixins == null) {
            return null;
        }
        ClassNode target = new ClassNode();
        new ClassReader(bytes).accept(target, 0);
        for (String mixinName : mixins) {
            extend(target, read(mixinName));
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    /** What Mixin sees of an enum mixin: its injectors, without the constants, constructors and enum methods. */
    static void stripForMixin(ClassNode node) {
        if (!ENUM_MIXINS.contains(node.name)) {
            return;
        }
        node.access &= ~Opcodes.ACC_ENUM;
        node.superName = "java/lang/Object";
        node.signature = null;
        node.fields.removeIf(f -> (f.access & Opcodes.ACC_ENUM) != 0 || f.name.equals("$VALUES"));
        node.methods.removeIf(m -> Set.of("values", "valueOf", "$values", "<init>", "<clinit>").contains(m.name));
    }

    private static ClassNode read(String internalName) {
        try (var in = EnumExtension.class.getClassLoader().getResourceAsStream(internalName + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, 0);
            return node;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read mixin " + internalName, e);
        }
    }

    /** Copies the mixin's constants, their construction and the grown $VALUES into the target. */
    private static void extend(ClassNode target, ClassNode mixin) {
        List<String> constants = new ArrayList<>();
        for (FieldNode field : target.fields) {
            if ((field.access & Opcodes.ACC_ENUM) != 0) {
                constants.add(field.name);
            }
        }
        int base = constants.size();
        String desc = "L" + target.name + ";";
        MethodNode mixinInit = method(mixin, "<clinit>");
        InsnList added = new InsnList();
        int ordinal = base;
        for (AbstractInsnNode insn = mixinInit.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            if (insn instanceof MethodInsnNode call && call.name.equals("$values")) {
                break;
            }
            AbstractInsnNode copy = insn.clone(Map.of());
            if (copy instanceof TypeInsnNode type && type.desc.equals(mixin.name)) {
                type.desc = target.name;
            } else if (copy instanceof MethodInsnNode call && call.owner.equals(mixin.name)) {
                call.owner = target.name;
            } else if (copy instanceof FieldInsnNode field && field.owner.equals(mixin.name)) {
                field.owner = target.name;
                field.desc = field.desc.replace("L" + mixin.name + ";", desc);
                if (field.getOpcode() == Opcodes.PUTSTATIC && !constants.contains(field.name)) {
                    target.fields.add(new FieldNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC | Opcodes.ACC_FINAL
                            | Opcodes.ACC_ENUM, field.name, desc, null, null));
                    constants.add(field.name);
                }
            } else if (insn.getPrevious() instanceof LdcInsnNode && insn.getPrevious().getPrevious() instanceof InsnNode dup
                    && dup.getOpcode() == Opcodes.DUP) {
                copy = new IntInsnNode(Opcodes.SIPUSH, ordinal++);
            }
            if (copy != null && copy.getOpcode() >= 0) {
                added.add(copy);
            }
        }
        MethodNode clinit = method(target, "<clinit>");
        for (AbstractInsnNode insn : clinit.instructions) {
            if (insn instanceof MethodInsnNode call && call.name.equals("$values")) {
                clinit.instructions.insertBefore(insn, added);
                break;
            }
        }
        MethodNode values = method(target, "$values");
        values.instructions.clear();
        values.tryCatchBlocks.clear();
        values.instructions.add(new IntInsnNode(Opcodes.SIPUSH, constants.size()));
        values.instructions.add(new TypeInsnNode(Opcodes.ANEWARRAY, target.name));
        for (int i = 0; i < constants.size(); i++) {
            values.instructions.add(new InsnNode(Opcodes.DUP));
            values.instructions.add(new IntInsnNode(Opcodes.SIPUSH, i));
            values.instructions.add(new FieldInsnNode(Opcodes.GETSTATIC, target.name, constants.get(i), desc));
            values.instructions.add(new InsnNode(Opcodes.AASTORE));
        }
        values.instructions.add(new InsnNode(Opcodes.ARETURN));
    }

    private static MethodNode method(ClassNode node, String name) {
        return node.methods.stream().filter(m -> m.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalStateException(node.name + " has no " + name));
    }
}
